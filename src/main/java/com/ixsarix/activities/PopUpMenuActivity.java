/*
 * Reads the header, the ids and the two text arrays from the intent and shows them through an
 * anonymous BaseAdapter, which matches rows by position across the arrays. Picking a row ends the
 * activity with that row's id as its result code. The caller therefore tells choices apart by
 * resultCode rather than by result data.
 */
package com.ixsarix.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.zenrivio.app.BaseActivity;
import com.zenrivio.ixsarix.resources.databinding.MainMenuListRowPopupBinding;
import com.zenrivio.ixsarix.resources.databinding.MainMenuPopupListBinding;

/**
 * A pick list: under the "header" extra, one row per entry of "main_text" (with its "sub_text").
 * Picking a row closes it with that row's id from "ids" as the result code; Back closes it with
 * RESULT_CANCELED, so ids must not be 0.
 */
public class PopUpMenuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainMenuPopupListBinding binding = MainMenuPopupListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.headerText.setText(getIntent().getStringExtra("header"));
        final int[] ids = getIntent().getIntArrayExtra("ids");
        final String[] mainTexts = getIntent().getStringArrayExtra("main_text");
        final String[] subTexts = getIntent().getStringArrayExtra("sub_text");
        binding.list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The row count comes from ids alone, so a missing ids extra shows an empty list.
                // main_text, and sub_text when given, must be at least as long as ids.
                return ids == null ? 0 : ids.length;
            }

            @Override
            public Object getItem(int position) {
                return mainTexts[position];
            }

            @Override
            public long getItemId(int position) {
                // The list hands this id to onItemClick as its id argument.
                return ids[position];
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                MainMenuListRowPopupBinding row = MainMenuListRowPopupBinding.inflate(getLayoutInflater(), parent, false);
                row.label.setText(mainTexts[position]);
                // Without sub_text, every sub label is left blank.
                row.subLabel.setText(subTexts != null ? subTexts[position] : null);
                return row.getRoot();
            }
        });
        binding.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is used directly as the result code, and no data intent is set.
                setResult(ids[position]);
                finish();
            }
        });
    }
}
