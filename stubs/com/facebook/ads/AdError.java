// Stand-in for the Facebook Audience Network SDK, which no registry serves here: an ad service is
// not rebuilt, so no ad is ever served.
package com.facebook.ads;

/**
 * Unlike the SDK's AdError, carries no error code.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
