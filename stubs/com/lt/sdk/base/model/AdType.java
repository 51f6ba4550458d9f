// Stand-in for the channel SDK's ad kinds.
package com.lt.sdk.base.model;

public enum AdType {
    Inters, Video
}
