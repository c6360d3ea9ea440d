/*
 * Shows a list of city newspaper entries for category 7, for the date passed in the fragment
 * arguments, using rows kept in a local database. When the database already holds that date and
 * category, or no network is available, the list is built straight from the database. Otherwise
 * displayList posts to the backend, stores one city row and one download-status row per PDF page,
 * and then calls updateUI to rebind the list. init must run before either path, since both use the
 * progress bar and the list view. A second path, from MyAyncTask through callGetThreadMessages to
 * parseJsonThreadConversion, fetches a city list with a GET request and fills
 * cityListClassArrayList.
 */
package com.welvobex.MainUI;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.welvobex.Database.DatabaseHandler;
import com.welvobex.R;
import com.welvobex.Utilize.ApplicationClass;
import com.welvobex.Utilize.Common;
import com.welvobex.Utilize.Constant;
import com.welvobex.adapter.CityRecyclerListAdapter;
import com.welvobex.classess.CityListClass;
import com.welvobex.classess.NewsPaperDownloadStatus;
import com.welvobex.classess.Newspaperitem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    View rootView;
    private ProgressBar pb;
    private RecyclerView rv_home;
    private Context mContext;
    private Activity mActivity;
    DatabaseHandler db;
    private CityRecyclerListAdapter adapter;
    /**
     * Filled only by parseJsonThreadConversion and never cleared, so each call appends to the rows
     * from earlier calls.
     */
    ArrayList<CityListClass> cityListClassArrayList = new ArrayList<>();

    String curDate = "";
    /**
     * Holds the rows that updateUI reads back from the database, and is the list handed to the
     * adapter.
     */
    ArrayList<Newspaperitem> citnewsitemArrayList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_activity, container, false);
        // Both fields point at the same host activity; getActivity() is non-null here because
        // onCreateView runs while the fragment is attached.
        mContext = mActivity = getActivity();
        mActivity.overridePendingTransition(R.anim.slid_in_right, R.anim.slid_out_left);
        db = new DatabaseHandler(mActivity);
        init();
        // The fragment must be created with an arguments bundle that holds "date"; without one,
        // getArguments() returns null and this line throws.
        curDate = getArguments().getString("date");

        // A cached date and category skips the network. The same updateUI call is the offline
        // fallback below, which shows whatever rows are already stored, possibly none.
        if (db.checkCityDate(curDate, "7")) {
            updateUI(curDate, "7");
        } else {
            if (Common.isNetworkAvailable(mActivity)) {
                displayList("http://epaper-backend.example/db/product/getsubcatlist", curDate, "7");
            } else {
                updateUI(curDate, "7");
            }
        }

        return rootView;
    }

    private void init() {
        pb = rootView.findViewById(R.id.pb);
        rv_home = rootView.findViewById(R.id.rv_home);
        rv_home.setVisibility(View.GONE);
        rv_home.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * The callbacks run later, on the main thread, from the shared Volley queue. The date and
     * cat_id parameters are final so the anonymous listeners can read them.
     */
    public void displayList(String AppUrl, final String date, final String cat_id) {
        pb.setVisibility(View.VISIBLE);
        try {
            StringRequest strRequest = new StringRequest(Request.Method.POST, AppUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.i("response", response);
                            try {
                                JSONObject responseObj = new JSONObject(response);
                                // A status other than 1, an empty data array, a parse error and a
                                // network error all end the same way: the progress bar and the
                                // list are hidden.
                                if (responseObj.getInt("status") == 1) {
                                    JSONArray dataArray = responseObj.getJSONArray("data");

                                    if (dataArray.length() > 0) {
                                        for (int k = 0; k < dataArray.length(); k++) {
                                            JSONObject innerjob = dataArray.getJSONObject(k);
                                            final Newspaperitem newspaperitem = new Newspaperitem();
                                            newspaperitem.setCat_id(innerjob.getString("Cat_ID"));
                                            newspaperitem.setCity_date(date);
                                            newspaperitem.setCity_name(innerjob.getString("Sub_Cat_Name"));
                                            // The host name localhost in the image URL is
                                            // rewritten to a fixed address before the row is
                                            // stored.
                                            String url = innerjob.getString("cityimage").replace("localhost", "10.0.0.118");
                                            newspaperitem.setCity_img_url(url);
                                            // The row id returned by the insert becomes the city
                                            // id of each page row below, which links the pages to
                                            // their city.
                                            final long id = db.insertDataCityList(newspaperitem);
                                            String subCatPdfname = innerjob.getString("Sub_Cat_Pdfname");
                                            // Sub_Cat_Pdfname holds a comma-separated list of PDF
                                            // URLs, one per page, so "a.pdf,b.pdf" gives two page
                                            // rows; an empty value still splits into one empty
                                            // element.
                                            String[] splitSubCatPdfname = subCatPdfname.split(",");

                                            for (int m = 0; m < splitSubCatPdfname.length; m++) {
                                                NewsPaperDownloadStatus newsPaperDownloadStatus = new NewsPaperDownloadStatus();
                                                newsPaperDownloadStatus.setCity_id(id + "");
                                                newsPaperDownloadStatus.setCat_id(innerjob.getString("Cat_ID"));

                                                // Spaces are percent-encoded before the URL is
                                                // stored and before it is split to build the
                                                // thumbnail.
                                                String url1 = splitSubCatPdfname[m].replaceAll(" ", "%20");
                                                newsPaperDownloadStatus.setUrl(url1);

                                                // Thumbnail path is built from the last two segments of the PDF url
                                                String imgStr = "http://digitalimages.bhaskar.com/thumbnail/703x1096/cph/epaperimages/";
                                                String[] split = url1.split("/");
                                                // Worked example: for ".../abc/P1.PDF" the last two
                                                // segments give "abc/p1.pdf". Lower-casing first
                                                // lets the next step turn it into "abc/p1.jpg" even
                                                // when the extension is upper case. A URL with fewer
                                                // than two segments makes split.length - 2 negative,
                                                // which throws and lands in the catch below.
                                                imgStr = imgStr + split[split.length - 2] + "/" + split[split.length - 1].toLowerCase();
                                                imgStr = imgStr.replace(".pdf", ".jpg");
                                                newsPaperDownloadStatus.setImgUrl(imgStr);

                                                // Both flags start at "0" for each newly listed
                                                // page.
                                                newsPaperDownloadStatus.setStatus("0");
                                                newsPaperDownloadStatus.setDownloadStatus("0");
                                                db.insertDownloadStatusData(newsPaperDownloadStatus);
                                            }

                                        }
                                        pb.setVisibility(View.GONE);
                                        // updateUI reloads the rows just inserted from the
                                        // database for this date and category; the parsed objects
                                        // themselves are not passed on.
                                        updateUI(date, cat_id);
                                    } else {
                                        pb.setVisibility(View.GONE);
                                        rv_home.setVisibility(View.GONE);
                                    }
                                } else {
                                    pb.setVisibility(View.GONE);
                                    rv_home.setVisibility(View.GONE);
                                }
                            } catch (Exception ex) {
                                Log.i("error", ex.getMessage().toString());
                                pb.setVisibility(View.GONE);
                                rv_home.setVisibility(View.GONE);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            pb.setVisibility(View.GONE);
                            rv_home.setVisibility(View.GONE);
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    // The request body carries the date and the fixed category "7"; the cat_id
                    // argument is used only when the list is reloaded.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("date", date);
                    params.put("cat_id", "7");
                    return params;
                }
            };
            // No retries are made, and the initial timeout given to the policy is zero.
            strRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The "offerlist" tag lets pending requests with this tag be cancelled through the
            // queue.
            ApplicationClass.getInstance().addToRequestQueue(strRequest, "offerlist");
        } catch (Exception e) {
            Log.i("error", e.getMessage().toString());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse of the slide used in onCreateView.
        mActivity.overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
    }

    public void updateUI(String date, String cat_id) {
        // The count covers the whole newscitylist table, not just this date, so the list view is
        // made visible whenever any rows exist, even if the query for this date returns an empty
        // list.
        int count = db.getTableCount("newscitylist");
        Log.i("count", count + "");
        if (count > 0) {
            rv_home.setVisibility(View.VISIBLE);
            citnewsitemArrayList = db.getAllNewsCityList(date, cat_id);
            adapter = new CityRecyclerListAdapter(mActivity, mContext, citnewsitemArrayList);
            // runOnUiThread runs the adapter swap at once when the caller is already on the main
            // thread, and posts it there otherwise.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rv_home.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            rv_home.setVisibility(View.GONE);
        }
    }




    private void callGetThreadMessages() {

        // The GET has no body. The reply is parsed in parseJsonThreadConversion, and any exception
        // from that is only printed.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, Constant.URL.CITY_LIST, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                                parseJsonThreadConversion(response);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The timeout comes from Common before the request joins the shared queue.
        Common.setVolleyConnectionTimeout(jsonObjReq);
        ApplicationClass.getInstance().getRequestQueue().add(jsonObjReq);
    }

    public void parseJsonThreadConversion(JSONObject jObjResponse) {

        try {
            // Success means the string "true" under the SUCCESS key; a null response or any other
            // value skips the parsing and leaves the view unchanged.
            if (jObjResponse != null && jObjResponse.getString(Constant.JSON_KEY.SUCCESS).equals("true")) {
                // The data value is read as text and then parsed into an array.
                JSONArray jsonArray = new JSONArray(jObjResponse.getString(Constant.JSON_KEY.DATA));

                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is likewise turned into text and parsed again as an object.
                    JSONObject itemObj = new JSONObject("" + jsonArray.get(i));

                    CityListClass cityListClass = new CityListClass();
                    cityListClass.setId(itemObj.getString("id"));
                    cityListClass.setState_id(itemObj.getString("state_id"));
                    cityListClass.setCityName(itemObj.getString("city"));
                    cityListClass.setCityurl(itemObj.getString("cityurl"));
                    cityListClass.setCitypages(itemObj.getString("citypages"));
                    cityListClass.setImageurl(itemObj.getString("imageurl"));
                    cityListClass.setImgs(itemObj.getString("imgs"));
                    cityListClass.setCreated_at(itemObj.getString("created_at"));
                    cityListClass.setUpdated_at(itemObj.getString("updated_at"));
                    cityListClass.setStatus(itemObj.getString("status"));

                    // Only cities with non-empty imgs and citypages are kept; a missing key throws
                    // a JSONException, which ends the whole parse.
                    if (itemObj.getString("imgs").length()!=0 && itemObj.getString("citypages").length()!=0) {
                        cityListClassArrayList.add(cityListClass);
                    }
                }

                if(cityListClassArrayList.size()>0) {
                    // The first kept item's created_at is parsed with the pattern "yyyy-MM-dd
                    // hh:mm:ss", where hh is the 12-hour clock; a parse failure is only printed.
                    String strDate = cityListClassArrayList.get(0).getCreated_at();
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                    Date date = null;
                    try {
                        date = inputFormat.parse(strDate);
                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd, MMMM yyyy");
                        outputFormat.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    adapter = new CityRecyclerListAdapter(mActivity, mContext, citnewsitemArrayList);
                    // The list is shown and the progress bar hidden only when at least one city
                    // was kept.
                    rv_home.setVisibility(View.VISIBLE);
                    rv_home.setAdapter(adapter);
                    pb.setVisibility(View.GONE);
                }else{
                    // When no city is kept, a short toast reports it and the progress bar is left
                    // as it is.
                    Toast.makeText(mContext,"Data Not Found",Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * onPreExecute shows the progress bar on the main thread. doInBackground only posts
     * callGetThreadMessages back to the main thread, where Volley enqueues the request and returns
     * at once.
     */
    public class MyAyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... params) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callGetThreadMessages();
                }
            });
            return null;
        }
    }


}
