/*
 * Binds a list of Newspaperitem to city_row rows. Each row shows the city name at once, then
 * fetches the city image through the shared Volley queue and puts the bitmap into the row's
 * ImageView when it arrives. The constructor keeps the caller's list itself, not a copy, so later
 * changes to it appear only after the adapter is notified.
 */
package com.welvobex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.welvobex.R;
import com.welvobex.Utilize.ApplicationClass;
import com.welvobex.classess.Newspaperitem;

import java.util.ArrayList;

/** The home list's rows: each city edition's name and image. */
public class CityRecyclerListAdapter extends RecyclerView.Adapter<CityRecyclerListAdapter.ViewHolder> {
    private final Context mContext;
    private final ArrayList<Newspaperitem> items;

    public CityRecyclerListAdapter(Activity activity, Context context, ArrayList<Newspaperitem> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.city_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Newspaperitem item = items.get(position);
        holder.tv_city_name.setText(item.getCity_name());
        // Clears the image a recycled row still shows from its previous city, so the row stays
        // blank until the new bitmap arrives.
        holder.iv_city.setImageDrawable(null);
        // maxWidth and maxHeight of 0 decode the image at full size. RGB_565 uses 2 bytes per
        // pixel against 4 for ARGB_8888. With a null error listener, a failed load leaves the row
        // blank.
        ApplicationClass.getInstance().addToRequestQueue(new ImageRequest(item.getCity_img_url(),
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap bitmap) {
                        holder.iv_city.setImageBitmap(bitmap);
                    }
                }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, null), "cityimage");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the two views once per inflated row, so binding never searches the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_city_name;
        final ImageView iv_city;

        ViewHolder(View itemView) {
            super(itemView);
            tv_city_name = itemView.findViewById(R.id.tv_city_name);
            iv_city = itemView.findViewById(R.id.iv_city);
        }
    }
}
