/*
 * Robolectric tests covering the launcher list starting the pager, the text each page shows,
 * sharing, and favoriting writing, showing and removing a Room row. The helpers build a pager and
 * return one fragment's view, join TextView texts, query Room off the main thread, and poll a
 * condition while draining the main looper.
 */
package com.dranonor.cheapapps.dua101;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.*;

import com.dranonor.cheapapps.dua101.roomdata.FavoriteRoomDatabase;
import com.dranonor.cheapapps.dua101.screenslidepager.ScreenSlidePagerActivity;

import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DuaAppTest {
    /**
     * Holding the class lock makes any other thread's getDatabase call wait until setup finishes.
     * setup() takes the activity to resumed, so the pager has created its fragments, and index
     * picks one of them from the manager's list.
     */
    private static View page(String category, int index) {
        Intent intent = new Intent().putExtra("category", category);
        synchronized (FavoriteRoomDatabase.class) {
            return Robolectric.buildActivity(ScreenSlidePagerActivity.class, intent).setup().get()
                    .getSupportFragmentManager().getFragments().get(index).getView();
        }
    }

    /**
     * Each text is followed by '|', so ids showing "a" and "b" give "a|b|".
     */
    private static String text(View page, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            text.append(((TextView) page.findViewById(id)).getText()).append('|');
        }
        return text.toString();
    }

    /**
     * Runs on a common-pool thread and waits for the result, because Room refuses main-thread
     * queries. It checks only position 0.
     */
    private static boolean stored(String category) throws Exception {
        return CompletableFuture.supplyAsync(() -> FavoriteRoomDatabase.getDatabase(getApplication()).favoriteDao()
                .getFavoritePosition(0, category) != null).get();
    }

    /**
     * Runs up to 100 rounds of a 50 ms sleep plus running queued main-looper tasks, about five
     * seconds in total. It then asserts the condition, so a timeout fails the test.
     */
    private static void settle(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void launcherListOpensPagerWithChosenTitle() {
        Intent launch = getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
        // Clicks list position 4, the fifth category.
        Robolectric.buildActivity(MainActivity.class, launch).setup().get().getListView().performItemClick(null, 4, 4);
        Intent started = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(ScreenSlidePagerActivity.class.getName() + " Rabbana Duas",
                started.getComponent().getClassName() + " " + started.getStringExtra("category"));
    }

    @Test
    public void pagesShowTheirCategoryRows() throws Exception {
        View first = page("Duas after Salah", 0);
        // The page's parent is the ViewPager; its count is the length of the category's JSON
        // array.
        assertEquals(2, ((ViewPager) first.getParent()).getAdapter().getCount());
        assertEquals("Duas after Salah|Forgiveness|Astaghfirullah|I seek forgiveness|Said thrice|Muslim 591|", text(first,
                R.id.title, R.id.subtitle, R.id.pronounciationTV, R.id.translationTV, R.id.benefitTV, R.id.referenceTV));
        // Polls until the image view has been given a drawable.
        settle(() -> ((ImageView) first.findViewById(R.id.duaIV)).getDrawable() != null);
        assertEquals("Ayat al-Kursi|", text(page("Duas after Salah", 1), R.id.subtitle));
        assertEquals("Good in both worlds|", text(page("Rabbana Duas", 0), R.id.subtitle));
        assertEquals("Not Available|", text(page("Essential Duas", 0), R.id.benefitTV));
    }

    @Test
    public void shareTapStartsChooserWithText() {
        page("Ruquiya", 0).findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Share using|" + Intent.ACTION_SEND + "|text/plain|Ruquiya\nRefuge\nPronunciation : \nQul a'udhu\nBenefit : \nProtection",
                String.join("|", chooser.getStringExtra(Intent.EXTRA_TITLE), send.getAction(), send.getType(),
                        send.getStringExtra(Intent.EXTRA_TEXT)));
    }

    @Test
    public void favoriteTapStoresShowsAndRemovesRow() throws Exception {
        // The first click likes the page, which should store row 0 for this category only, as the
        // Evening Azkar check confirms.
        page("Morning Azkar", 0).findViewById(R.id.favorite_btn).performClick();
        settle(() -> stored("Morning Azkar"));
        assertFalse(stored("Evening Azkar"));
        View reopened = page("Morning Azkar", 0);
        // A freshly built page should read the stored row and show its button as liked.
        settle(() -> text(reopened, R.id.favorite_btn).equals("Liked|"));
        assertFalse(reopened.isLayoutRequested());
        // A second click unlikes the page, and the row must then be deleted.
        reopened.findViewById(R.id.favorite_btn).performClick();
        settle(() -> !stored("Morning Azkar"));
    }
}
