/*
 * Shows each CatalogDetails as an expandable card in a RecyclerView, with header text, icon, an
 * arrow anchor and a container of bullet rows. Each view holder builds its rows once, in its
 * constructor, sized to the largest section in the list. Each bind shows the rows the current
 * section needs, hides the rest and fills their text. Clicking the header, icon or arrow toggles
 * the row container and swaps the arrow image. When a section has an icon URL, the icon loads
 * through CatalogIconManager with the drawable id as placeholder.
 */
package com.zenrivio.tmobile.catalog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrivio.tmobile.web.CatalogIconManager;
import com.quavevex.suite.R;

import java.util.ArrayList;

public class CatalogRecyclerDataAdapter extends RecyclerView.Adapter<CatalogRecyclerDataAdapter.CatalogViewHolder> {


    /**
     * Held by reference. Each holder's row count is fixed from this list when the holder is
     * created, so any section bound later must have no more items than that count.
     */
    private ArrayList<CatalogDetails> details;
    private CatalogIconManager iconManager;
    private Context context;



    public CatalogRecyclerDataAdapter(ArrayList<CatalogDetails> list, Context context) {
        this.details = list;
        iconManager = new CatalogIconManager();
        this.context=context;
    }

    class CatalogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView headerText;
        private ImageView parentIcon;
        private ImageView anchorIcon;
        private LinearLayout childContainer;
        private Context context;

        CatalogViewHolder(View view) {
            super(view);

            context = view.getContext();
            headerText = (TextView) view.findViewById(R.id.tv_parentName);
            // The anchor id comes from a different R class than the other views, and onClick
            // compares against that same id.
            anchorIcon = (ImageView) view.findViewById(com.zenrivio.sms_otp.R.id.anchor);
            parentIcon = (ImageView) view.findViewById(R.id.parenticon);
            childContainer = (LinearLayout) view.findViewById(R.id.ll_child_items);
            // Cards start collapsed; the first bind of position 0 opens its card.
            childContainer.setVisibility(View.GONE);

            // Each section must have a non-null item list. For example, with the built-in premium
            // sections of 4, 5 and 3 items, every holder gets 5 rows.
            int maxChilds = 0;
            for (int j = 0; j < details.size(); j++) {
                int temp = details.get(j).getChildDataItems().size();
                if (temp > maxChilds) {
                    maxChilds = temp;
                }
            }

            //creating child rows
            for (int l = 0; l < maxChilds; l++) {
                // Each row puts the bullet at child index 0 and the text at index 1;
                // onBindViewHolder reads them by these indexes.
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                TextView bullet = new TextView(context);
                TextView child_item = new TextView(context);
                // Rows get ids 0 up to maxChilds-1, while onClick only reacts to the three header
                // view ids.
                child_item.setId(l);
                LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are given in pixels.
                llparams.setMargins(70, 10, 10, 10);
                child_item.setOnClickListener(this);

                linearLayout.addView(bullet);
                linearLayout.addView(child_item);

                childContainer.addView(linearLayout, llparams);
            }

            headerText.setOnClickListener(this);
            anchorIcon.setOnClickListener(this);
            parentIcon.setOnClickListener(this);
        }


        /**
         * Visibility decides the direction of the toggle, so repeated clicks alternate between
         * open and closed.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_parentName || view.getId() == com.zenrivio.sms_otp.R.id.anchor || view.getId() == R.id.parenticon) {
                if (childContainer.getVisibility() == View.VISIBLE) {
                    childContainer.setVisibility(View.GONE);
                    anchorIcon.setImageResource(R.drawable.down_catalog);
                } else {
                    childContainer.setVisibility(View.VISIBLE);
                    anchorIcon.setImageResource(R.drawable.up_catalog);
                }
            }
        }


    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    /**
     * The icon URL takes priority, using the drawable id as placeholder, or a transparent drawable
     * when the id is 0. With no URL, a non-zero id is set directly. Icon errors are caught and
     * printed so text binding still runs.
     */
    @Override
    public void onBindViewHolder(CatalogViewHolder catalogViewHolder, int position) {
        CatalogDetails list = details.get(position);
        catalogViewHolder.headerText.setText(list.getCatalogHeader());

        try {
            if (!TextUtils.isEmpty(list.getCatalogDetailIconURL())) {
                Drawable d = new ColorDrawable(Color.TRANSPARENT);
                if (list.getIconId() != 0) {
                    d = this.context.getResources().getDrawable(list.getIconId());
                }
                iconManager.loadDrawable(list.getCatalogDetailIconURL(), catalogViewHolder.parentIcon, d);
            } else if (list.getIconId() != 0) {
                int iconID = list.getIconId();
                catalogViewHolder.parentIcon.setImageResource(iconID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All rows are made visible first, then rows past this section's item count are hidden.
        // This way a recycled holder drops the layout of its previous section.
        int maxchilds = catalogViewHolder.childContainer.getChildCount();
        for (int r = 0; r < maxchilds; r++) {
            LinearLayout ll = (LinearLayout) catalogViewHolder.childContainer.getChildAt(r);
            ll.setVisibility(View.VISIBLE);
        }

        int childItems = list.getChildDataItems().size();
        if (childItems < maxchilds) {
            for (int r = childItems; r < maxchilds; r++) {
                LinearLayout ll = (LinearLayout) catalogViewHolder.childContainer.getChildAt(r);
                ll.setVisibility(View.GONE);
            }

        }
        // Adding bullet and name to each child row
        for (int p = 0; p < childItems; p++) {

            LinearLayout linearLayout = (LinearLayout) catalogViewHolder.childContainer.getChildAt(p);
            TextView child_item = (TextView) linearLayout.getChildAt(1);
            child_item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            child_item.setTextColor(Color.parseColor("#53565A"));
            child_item.setText(list.getChildDataItems().get(p).getCatalogCellInformation());

            //adding dot point before each text info for child
            TextView bullet = (TextView) linearLayout.getChildAt(0);
            bullet.setText("\u2022 ");
        }

        // callOnClick runs the toggle, so a collapsed first card opens and an already open one
        // closes.
        if (position == 0) {
            catalogViewHolder.headerText.callOnClick();
        }

    }

    /**
     * Inflates catalog_listing without attaching it to the parent, because RecyclerView adds the
     * view itself; the holder constructor then builds the rows.
     */
    @Override
    public CatalogViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.catalog_listing, viewGroup
                , false);
        CatalogViewHolder catalogViewHolder = new CatalogViewHolder(view);

        return catalogViewHolder;
    }


}
