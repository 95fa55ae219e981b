/*
 * Shows a street view screen whose toolbar carries the title passed in the intent and whose text
 * shows the latitude and longitude passed with it; the toolbar's up arrow closes the screen.
 */
package co.renmevex.android.pro.screen.streetview;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.app.FysAnalyticsActivity;
import co.renmevex.android.pro.intent.StreetViewIntent;

/**
 * Street view of a property: its title and the position the panorama is taken at.
 */
public class StreetViewActivity extends FysAnalyticsActivity {

    @BindView(R.id.street_view_position)
    TextView positionTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_view);
        // Must follow setContentView, since the bound view is looked up in the layout just set.
        ButterKnife.bind(this);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.actionbar_street_view);
        toolbar.setTitle(getIntent().getStringExtra(StreetViewIntent.EXTRA_TITLE));
        toolbar.setSubtitle(R.string.street_view);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing extra reads as 0, so an intent without a position shows 0 and 0.
        final double lat = getIntent().getDoubleExtra(StreetViewIntent.EXTRA_LAT, 0);
        final double lng = getIntent().getDoubleExtra(StreetViewIntent.EXTRA_LNG, 0);
        positionTextView.setText(getString(R.string.street_view_position, lat, lng));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow only finishes, returning to whichever screen lies below in the back
            // stack.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
