/*
 * Drives HomeActivity and its HomeFragment under Robolectric against EpaperBackend. With the
 * shipped data file, it checks that editions are listed, written to newscitylist and expanded into
 * newsdownloadstatus pages. With an edition already stored, it checks that no request is needed.
 * Through displayList and MyAyncTask, it checks how a bad status, a good list and an answer
 * without pages set the list, progress bar and toast. tearDown stops the server after every test,
 * so each test starts its own.
 */
package com.welvobex.MainUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvobex.Backend;
import com.welvobex.Database.DatabaseHandler;
import com.welvobex.R;
import com.welvobex.classess.Newspaperitem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Uses the same yyyy-MM-dd form that HomeActivity passes to the fragment, fixed once when the
     * class loads.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private HomeActivity home;
    private RecyclerView list;
    private View progress;

    @After
    public void tearDown() {
        Backend.stop();
    }

    private void openHome() {
        // setup runs create, start, resume and visible, so the fragment is attached and its views
        // exist when the ids are looked up.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        list = home.findViewById(R.id.rv_home);
        progress = home.findViewById(R.id.pb);
    }

    /** Opens home with the backend on its shipped data file and waits for its three cities. */
    private void openHomeWithShippedEditions() throws Exception {
        Backend.start(Paths.get("stubs/backend/editions.tsv"));
        openHome();
        // The shipped file gives three rows. Waiting for child views rather than adapter items
        // also ensures the rows are laid out before row() reads them.
        Backend.idleUntil(() -> list.getChildCount() == 3);
    }

    private HomeFragment fragment() {
        return (HomeFragment) home.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private String row(int position) {
        // Reads a laid-out child view, so position counts visible rows, not adapter items.
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_city_name)).getText().toString();
    }

    @Test
    public void fetchesStoresAndShowsTodaysEditions() throws Exception {
        openHomeWithShippedEditions();
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("Shimla", row(0));
        assertEquals("Himachal", row(2));

        // A second helper on the same database file reads back what the fragment stored.
        DatabaseHandler db = new DatabaseHandler(home);
        Newspaperitem shimla = db.getAllNewsCityList(TODAY, "7").get(0);
        assertEquals("http://epaper-backend.example/images/city.png", shimla.getCity_img_url());
        // Seven page rows are expected across the shipped cities. The first belongs to Shimla,
        // with city_id "1" and cat_id "7".
        assertEquals(7, db.getTableCount("newsdownloadstatus"));
        Cursor page = db.getReadableDatabase().rawQuery(
                "SELECT city_id, cat_id, url, img_url, status, download_status FROM newsdownloadstatus ORDER BY id", null);
        page.moveToFirst();
        assertEquals("1", page.getString(0));
        assertEquals("7", page.getString(1));
        assertEquals("http://epaper-backend.example/epaper/" + TODAY + "/Shimla/P1.PDF", page.getString(2));
        assertTrue(page.getString(3).endsWith("/epaperimages/Shimla/p1.jpg"));
        // Both flags are "0" for a page that has only just been stored.
        assertEquals("0", page.getString(4));
        assertEquals("0", page.getString(5));
        page.close();
    }

    @Test
    public void storedEditionsAreShownWithoutARequest() {
        Newspaperitem stored = new Newspaperitem();
        stored.setCat_id("7");
        stored.setCity_date(TODAY);
        stored.setCity_name("Solan");
        stored.setCity_img_url("http://epaper-backend.example/images/city.png");
        // Stored through the application context before the activity exists. No server runs in
        // this test, so the one listed row can only come from the database.
        new DatabaseHandler(RuntimeEnvironment.getApplication()).insertDataCityList(stored);

        openHome();
        // Asserted right after setup without idling the looper, so the stored path must show the
        // list synchronously.
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void failedStatusHidesListAndProgress() throws Exception {
        openHomeWithShippedEditions();
        // "no date" fails the backend's date parsing, so it answers status 0. The fragment is then
        // expected to hide both the list and the progress bar.
        fragment().displayList("http://epaper-backend.example/db/product/getsubcatlist", "no date", "7");
        // The progress bar shows at once, while the request is still in flight.
        assertEquals(View.VISIBLE, progress.getVisibility());
        Backend.idleUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void cityListLoaderShowsTheList() throws Exception {
        openHomeWithShippedEditions();
        // MyAyncTask is an inner class, so it is created on this fragment instance.
        fragment().new MyAyncTask().execute();
        assertEquals(View.VISIBLE, progress.getVisibility());
        Backend.idleUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void cityListLoaderWithoutPagesSaysDataNotFound() throws Exception {
        Path data = Files.createTempFile("editions", ".tsv");
        // One city with a page count of 0. The city list answer then carries empty citypages and
        // imgs, which should end in the "Data Not Found" toast.
        Files.writeString(data, "7\tShimla\tcity.png\t0\n");
        data.toFile().deleteOnExit();
        // The backend is started here rather than through openHomeWithShippedEditions, so the home
        // screen also loads against this one-city file.
        Backend.start(data);
        openHome();
        fragment().new MyAyncTask().execute();
        Backend.idleUntil(() -> "Data Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, list.getVisibility());
    }
}
