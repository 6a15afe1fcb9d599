/*
 * Shows an informational screen whose title and two descriptions are resource templates filled
 * with other resource strings. Its primary button opens the address in the playstore_url resource
 * through an ACTION_VIEW intent, so whichever app handles that address opens it. The fragment
 * keeps no state and does all its setup in onCreateView.
 */
package com.zenrivio.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixsarix.utils.StringUtils;
import com.quavevex.suite.R;

public class ProvisioningErrorMetroFragment extends AbstractProvisioningFragment {

    /**
     * Creates the fragment; it takes no arguments.
     */
    public static ProvisioningErrorMetroFragment newInstance(){
        ProvisioningErrorMetroFragment instance = new ProvisioningErrorMetroFragment();

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fragment_metro, container, false);
        TextView title = (TextView) view.findViewById(R.id.title_metro);
        // Each text is built the same way: a template string whose placeholder is replaced by a
        // second resource string.
        title.setText(StringUtils.populateResourceString(getString(R.string.metro_title), new String[] { getString(R.string.other_app)}));


        TextView desc = (TextView) view.findViewById(R.id.desc_metro);
        desc.setText(StringUtils.populateResourceString(getString(R.string.metro_desc), new String[] { getString(R.string.other_app_desc1)}));

        TextView desc2 = (TextView) view.findViewById(R.id.desc2_metro);
        desc2.setText(StringUtils.populateResourceString(getString(R.string.metro_desc2), new String[] { getString(R.string.other_app_desc2)}));

        Button nextButton = (Button) view.findViewById(R.id.primary_button);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store address is read from the fragment's resources when the button is
                // clicked.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.playstore_url)));
                startActivity(intent);
            }
        });

        return view;

    }




}
