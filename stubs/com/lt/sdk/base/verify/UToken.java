// Stand-in for the channel SDK's login token; the game reads nothing from it.
package com.lt.sdk.base.verify;

public class UToken {
}
