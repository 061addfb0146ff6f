package mobi.garreren.torchlight;

import android.app.Activity;
import android.os.Bundle;

/**
 * About screen. Its one button opens the pro version's market page through MarketLinkListener.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		findViewById(R.id.market).setOnClickListener(new MarketLinkListener(this));
	}
}
