// Stand-in for com.google.android.gms.ads.AdSize of the Google Mobile Ads SDK (play-services-ads),
// which no registry here serves. Only the members this app calls.
package com.google.android.gms.ads;

public final class AdSize {
    /** The size given when the screen's size cannot be read. */
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;
    /** Marks a size computed for an anchored adaptive banner. */
    public boolean isAnchoredAdaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
