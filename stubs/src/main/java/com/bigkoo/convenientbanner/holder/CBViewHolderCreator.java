// Stand-in for com.bigkoo.convenientbanner (ConvenientBanner, not served by any registry at any version),
// written from the app's callers only.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new Holder for each banner page.
 */
public interface CBViewHolderCreator<H extends Holder<?>> {
    H createHolder();
}
