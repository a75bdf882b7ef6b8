/*
 * Mirrors the ViewPager's selected page into the shared Launcher.pageIndex field. It seeds the
 * value once in the constructor and overwrites it on every onPageSelected; scroll callbacks are
 * ignored.
 */
package listeners;

import androidx.viewpager.widget.ViewPager;

import com.lw.hitechcircuit.launcher2.Launcher;

/**
 * Keeps Launcher.pageIndex on the page in view (0 quotes, 1 home, 2 notes), from the page shown
 * when it is added.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final Launcher launcher;

    public PageChangeListener(Launcher launcher) {
        this.launcher = launcher;
        // Needs launcher.pager already set. Seeding covers the page shown before any selection
        // event arrives.
        launcher.pageIndex = launcher.pager.getCurrentItem();
    }

    @Override
    public final void onPageSelected(int position) {
        launcher.pageIndex = position;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {}

    @Override
    public final void onPageScrollStateChanged(int state) {}
}
