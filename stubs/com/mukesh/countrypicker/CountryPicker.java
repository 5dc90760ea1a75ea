// Stand-in for mukesh's com.mukesh.countrypicker.CountryPicker (library not served). It keeps the
// field names the app's callers read and write (app/home/ViewClickHandler.kt builds its dialog);
// the country list comes from the platform's ISO country codes.
package com.mukesh.countrypicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mukesh.countrypicker.listeners.OnCountryPickerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryPicker implements LifecycleObserver {

    public static final int THEME_OLD = 1;
    public static final int THEME_NEW = 2;

    /** Theme: {@link #THEME_OLD} or {@link #THEME_NEW}. */
    public int a = THEME_NEW;
    /** Style resource, 0 for none. */
    public int b;
    public Context c;
    public OnCountryPickerListener d;
    /** Whether the search field is shown. */
    public boolean e = true;
    public List<Country> f = new ArrayList<>();
    public EditText g;
    public RecyclerView i;
    public LinearLayout j;
    public int o;
    public int p;
    public int q;
    public int r;
    public Drawable u;
    public RecyclerView.Adapter<?> v;
    public ArrayList<Country> w;
    public BottomSheetDialogFragment x;
    public Dialog y;

    public CountryPicker(Builder builder) {
        this.c = builder.a;
        this.d = builder.b;
        this.b = builder.c;
        this.e = builder.d;
        for (String code : Locale.getISOCountries()) {
            f.add(new Country(code, new Locale("", code).getDisplayCountry()));
        }
        Collections.sort(f, (l, r) -> l.name.compareToIgnoreCase(r.name));
    }

    /** Narrows the shown list {@link #w} to the countries whose name or code contains the text. */
    public void search(String text) {
        if (w == null) {
            return;
        }
        String query = text.toLowerCase(Locale.ROOT);
        w.clear();
        for (Country country : f) {
            if (country.name.toLowerCase(Locale.ROOT).contains(query)
                    || country.code.toLowerCase(Locale.ROOT).contains(query)) {
                w.add(country);
            }
        }
        if (v != null) {
            v.notifyDataSetChanged();
        }
    }

    /** Search field watcher: filters the list as the user types. */
    public TextWatcher searchWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        };
    }

    /** Search field's done/search key: hides the keyboard. */
    public TextView.OnEditorActionListener editorActionListener() {
        return (view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return true;
            }
            return false;
        };
    }

    /** Row tap: hands the country to the builder's listener and closes the picker. */
    public OnCountryPickerListener itemListener() {
        return country -> {
            if (d != null) {
                d.onSelectCountry(country);
            }
            if (x != null) {
                x.dismiss();
                x = null;
            }
            if (y != null) {
                y.dismiss();
                y = null;
            }
        };
    }

    public static class Builder {
        public Context a;
        public OnCountryPickerListener b;
        /** Style resource. */
        public int c;
        /** Whether the search field is shown. */
        public boolean d = true;
    }

    /** The list rows: one text line a country, tinted with the picker's text colour. */
    public static class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.Holder> {
        private final Context context;
        private final List<Country> countries;
        private final OnCountryPickerListener listener;
        private final int textColor;

        public CountriesAdapter(Context context, List<Country> countries, OnCountryPickerListener listener, int textColor) {
            this.context = context;
            this.countries = countries;
            this.listener = listener;
            this.textColor = textColor;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A plain text row; the library's rows also show each country's flag.
            TextView view = new TextView(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Country country = countries.get(position);
            holder.name.setText(country.name);
            holder.name.setTextColor(textColor);
            holder.itemView.setOnClickListener(view -> listener.onSelectCountry(country));
        }

        @Override
        public int getItemCount() {
            return countries.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView name;

            Holder(View view) {
                super(view);
                name = (TextView) view;
            }
        }
    }
}
