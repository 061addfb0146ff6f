/*
 * Shows one page of the start-screen picker. The page's "section_number" argument, 1 to 6, picks
 * the background image. A tap anywhere on the page asks the hosting activity to show the dialog
 * numbered one lower. Both methods read the argument again, so the fragment holds no state of its
 * own.
 */
package mobi.garreren.torchlight;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ScreenPageFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_main, container,
				false);
		ImageView imageView = (ImageView) rootView.findViewById(R.id.far);
		rootView.setOnClickListener(this);
		// The arguments must have been set before the view is built. The pager adapter sets them
		// when it creates the fragment.
		int i = getArguments().getInt(
				"section_number");
		// Any number outside 1 to 6 leaves the layout's own background.
		switch (i) {
		case 1:
			rootView.setBackgroundResource(R.drawable.simple_screen);
			break;

		case 2:
			rootView.setBackgroundResource(R.drawable.android);
			break;
		case 3:
			rootView.setBackgroundResource(R.drawable.bush);
			break;
		case 4:
			rootView.setBackgroundResource(R.drawable.mooner);
			break;
		case 5:
			rootView.setBackgroundResource(R.drawable.strobe_startup);
			break;
		case 6:
			rootView.setBackgroundResource(R.drawable.noflash);
			break;

		}

		return rootView;
	}

	@Override
	public void onClick(View v) {
		// The dialog id is the section number minus one. For example, section 3 shows the bush
		// background and opens dialog 2. A number outside 1 to 6 opens nothing.
		int i = getArguments().getInt(
				"section_number");
		switch (i) {
		case 1:
			getActivity().showDialog(0);
			break;
		case 2:
			getActivity().showDialog(1);
			break;
		case 3:
			getActivity().showDialog(2);
			break;
		case 4:
			getActivity().showDialog(3);
			break;
		case 5:
			getActivity().showDialog(4);
			break;
		case 6:
			getActivity().showDialog(5);
			break;
		}
	}

}
