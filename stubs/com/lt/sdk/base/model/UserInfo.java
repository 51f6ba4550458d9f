// Stand-in for the channel SDK's logged-in user; the game reads nothing from it.
package com.lt.sdk.base.model;

public class UserInfo {
}
