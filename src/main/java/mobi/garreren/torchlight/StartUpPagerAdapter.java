/*
 * Supplies the six picker pages. Each page is a new ScreenPageFragment that is told its 1-based
 * section number. Titles follow the same order, so the title at a position matches that page's
 * background.
 */
package mobi.garreren.torchlight;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class StartUpPagerAdapter extends FragmentPagerAdapter {
	final StartUp startUp;

	public StartUpPagerAdapter(StartUp activity, FragmentManager fm) {
		super(fm);
		startUp = activity;
	}

	@Override
	public Fragment getItem(int i) {

		Fragment fragment = new ScreenPageFragment();
		Bundle args = new Bundle();
		// Positions run 0 to 5 and sections run 1 to 6. For example, position 2 becomes section 3,
		// which is the bush page titled "BUSH".
		args.putInt("section_number", i + 1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		// This count must match the six sections the fragment handles and the six titles below.
		return 6;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		switch (position) {
		case 0:
			return ("SIMPLE");
		case 1:
			return ("AndROID");
		case 2:
			return ("BUSH");
		case 3:
			return ("MOONer");
		case 4:
			return ("STROBE");
		case 5:
			return ("NoFLASH");
		}
		// Any position outside 0 to 5 has no title.
		return null;
	}

}
