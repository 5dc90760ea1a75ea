/*
 * Click handler for one country row: it holds the row's holder, adapter position and the country
 * code that ListAdapter passes in at bind time, and on a tap hands the position and code to the
 * adapter's selection listener.
 */
package app.ui.walltab;

import android.view.View;

public final class CountryClickListener implements View.OnClickListener {

    public final ListAdapter.CountryViewHolder holder;

    public final int position;

    public final String countryName;

    public CountryClickListener(ListAdapter.CountryViewHolder holder, int position, String countryName) {
        this.holder = holder;
        this.position = position;
        this.countryName = countryName;
    }

    @Override
    public final void onClick(View view) {

        ListAdapter.CountryViewHolder holder = this.holder;
        int position = this.position;
        String countryName = this.countryName;

        holder.getAdapter().listener.onItemSelected(position, countryName);
    }
}
