package mobi.garreren.torchlight;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MarketLinkListener implements View.OnClickListener {

	final About about;

	MarketLinkListener(About activity) {
		about = activity;
	}

	@Override
	public void onClick(View v) {
	
		// Open the pro version in the market instead of the browser
		Uri marketUri = Uri.parse("market://details?id="
				+ "mobi.garreren.torchlightpro");
		// ACTION_VIEW on a market URI lets the app that handles that scheme open the listing.
		// About starts it.
		Intent intentOut = new Intent(Intent.ACTION_VIEW, marketUri);
		about.startActivity(intentOut);

	}

}
