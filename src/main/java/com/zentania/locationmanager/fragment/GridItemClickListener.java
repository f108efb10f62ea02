/*
 * Handles taps on the sliding menu grid. An entry with no "functions_class" only shows a
 * please-wait toast. Otherwise, if the user is not logged in and the entry's name matches one of
 * three login-only strings, a toast asks for login and LoginActivity opens. Any other entry opens
 * its own class with the extra "flag" set to "1". Both launches use request code 101.
 */
package com.zentania.locationmanager.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zentania.locationmanager.LoginActivity;
import com.zentania.locationmanager.R;

import java.util.HashMap;

final class GridItemClickListener implements AdapterView.OnItemClickListener {

    private SlidingFragment fragment;

    GridItemClickListener(SlidingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(((HashMap) fragment.functions.get(position)).get("functions_class") != null) {
            // isLoginState is the value SlidingFragment captured in onCreateView.
            if(!fragment.isLoginState && (((HashMap) fragment.functions.get(position))
                    .get("functions_name").equals(fragment.resources.getString(R.string.my_location_shoes))
                    || ((HashMap) fragment.functions.get(position)).get("functions_name")
                    .equals(fragment.resources.getString(R.string.my_friends))
                    || ((HashMap) fragment.functions.get(position)).get("functions_name")
                    .equals(fragment.resources.getString(R.string.my_find)))) {
                Toast.makeText(fragment.getActivity(), fragment.resources.getString(R.string.task_please_login),
                        Toast.LENGTH_LONG).show();
                Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                fragment.startActivityForResult(intent, 101);
            } else {
                Intent intent = new Intent(fragment.getActivity(), (Class) ((HashMap) fragment
                        .functions.get(position)).get("functions_class"));
                intent.putExtra("flag", "1");
                fragment.startActivityForResult(intent, 101);
            }
        } else {
            Toast.makeText(fragment.getActivity(), fragment.resources.getString(R.string.task_please_wait),
                    Toast.LENGTH_LONG).show();
        }
    }

}
