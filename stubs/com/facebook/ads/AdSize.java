// Stand-in for the Facebook Audience Network SDK, which no registry serves here: an ad service is
// not rebuilt, so no ad is ever served.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
