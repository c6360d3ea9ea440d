// Stand-in for the Facebook Audience Network SDK, which no registry serves here: an ad service is
// not rebuilt, so no ad is ever served.
package com.facebook.ads;

/** What the listeners are told about; nothing calls its members. */
public interface Ad {
}
