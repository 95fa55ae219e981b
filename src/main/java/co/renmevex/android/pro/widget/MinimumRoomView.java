/*
 * Shows a titled card that steps through the items of a string-array resource with minus and plus
 * buttons, keeping the current index in minRoom. The constructor reads the titleRoom attribute,
 * inflates the card layout and binds the fields, and ButterKnife routes the button clicks to
 * onMinusClick and onPlusClick. attachArrayOfRooms must run before any click or
 * updateTextFromState, because they all dereference the adapter. At index 0 the minus button and
 * left bar are hidden, and at the last index the plus button and right bar are hidden.
 */
package co.renmevex.android.pro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.renmevex.android.pro.R;

public class MinimumRoomView extends LinearLayout {

	@BindView(R.id.title_minimum_rooms)
	TextView titleMinimumRooms;
	@BindView(R.id.leftSideGreyBar)
	View leftSideGreyBar;
	@BindView(R.id.rightSideGreyBar)
	View rightSideGreyBar;



	@BindView(R.id.rooms_minus_button)
	ImageView roomMinusButton;
	@BindView(R.id.rooms_plus_button)
	ImageView roomPlusButton;
	@BindView(R.id.rooms_text)
	TextView roomsText;

	/**
	 * Null until attachArrayOfRooms runs; the click handlers and updateTextFromState would fail on
	 * it before then.
	 */
	private ArrayAdapter<CharSequence> adapterRoomsSpinner = null;
	private String titleRoom;
	/**
	 * Index of the shown item, kept between 0 and count-1 by the buttons; getValue returns it.
	 */
	private int minRoom;


	public MinimumRoomView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The title stays null when the attribute is absent.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MinimumRoomView, 0, 0);
		try {
			titleRoom = array.getString(R.styleable.MinimumRoomView_titleRoom);
		} finally {
			array.recycle();
		}
		// Runs after titleRoom is read, so the bound title view receives the attribute value.
		initView();
	}

	protected void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.card_minimum_room, this);
		// Binding needs the inflated layout, so it comes after inflate; it fills the annotated
		// fields and wires both click handlers.
		ButterKnife.bind(this);
		titleMinimumRooms.setText(titleRoom);
	}

	public void attachArrayOfRooms(int resourceArrayID) {
		adapterRoomsSpinner = ArrayAdapter.createFromResource(
				getContext(), resourceArrayID, android.R.layout.simple_spinner_item);
		// Shows the first item but leaves minRoom and the visibility of the buttons and bars
		// unchanged.
		roomsText.setText(adapterRoomsSpinner.getItem(0));
	}

	public int getValue() {
		return minRoom;
	}

	@OnClick(R.id.rooms_minus_button)
	public void onMinusClick(){
		// At index 0 nothing is decremented and only the lower-edge look is applied again.
		if(minRoom!=0) {
			leftSideGreyBar.setVisibility(VISIBLE);
			rightSideGreyBar.setVisibility(VISIBLE);
			roomMinusButton.setVisibility(VISIBLE);
			roomPlusButton.setVisibility(VISIBLE);
			minRoom--;
			roomsText.setText(adapterRoomsSpinner.getItem(minRoom));
			// Example: stepping from index 1 down to 0 shows the first item, so the minus button
			// and the left bar hide.
			if (roomsText.getText().equals(adapterRoomsSpinner.getItem(0))) {
				roomMinusButton.setVisibility(INVISIBLE);
				roomPlusButton.setVisibility(VISIBLE);
				leftSideGreyBar.setVisibility(INVISIBLE);
				rightSideGreyBar.setVisibility(VISIBLE);
			}
		}else{
			roomMinusButton.setVisibility(INVISIBLE);
			roomPlusButton.setVisibility(VISIBLE);
			leftSideGreyBar.setVisibility(INVISIBLE);
			rightSideGreyBar.setVisibility(VISIBLE);
		}
	}

	@OnClick(R.id.rooms_plus_button)
	public void onPlusClick(){
		// The plus button stops at the last index. Example with four items: from index 2 the index
		// becomes 3, which equals count minus 1, so the plus button and the right bar hide.
		if(minRoom!=adapterRoomsSpinner.getCount()-1) {
			roomPlusButton.setVisibility(VISIBLE);
			roomMinusButton.setVisibility(VISIBLE);
			leftSideGreyBar.setVisibility(VISIBLE);
			rightSideGreyBar.setVisibility(VISIBLE);
			minRoom++;
			roomsText.setText(adapterRoomsSpinner.getItem(minRoom));
			if (minRoom+1 == adapterRoomsSpinner.getCount()) {
				roomPlusButton.setVisibility(INVISIBLE);
				roomMinusButton.setVisibility(VISIBLE);
				rightSideGreyBar.setVisibility(INVISIBLE);
				leftSideGreyBar.setVisibility(VISIBLE);
			}
		}
	}

	/**
	 * Returns 0 whenever it returns, because updateTextFromState stores its argument before
	 * anything else.
	 */
	public int resetRoom() {
		updateTextFromState(0);
		return minRoom;
	}

	public void updateTextFromState(int minRoom){
		// Stored before the range checks, so an index past the end is kept only until the fallback
		// call below overwrites it with 0.
		this.minRoom = minRoom;
		// An index past the last item falls back to the first item.
		if(minRoom < adapterRoomsSpinner.getCount()-1) {
			roomsText.setText(adapterRoomsSpinner.getItem(minRoom));
			roomMinusButton.setVisibility(VISIBLE);
			roomPlusButton.setVisibility(VISIBLE);
			leftSideGreyBar.setVisibility(VISIBLE);
			rightSideGreyBar.setVisibility(VISIBLE);
			// Index 0 overrides the all-visible state just set, hiding the minus button and the
			// left bar.
			if(minRoom == 0) {
				roomsText.setText(adapterRoomsSpinner.getItem(minRoom));
				roomMinusButton.setVisibility(INVISIBLE);
				roomPlusButton.setVisibility(VISIBLE);
				leftSideGreyBar.setVisibility(INVISIBLE);
				rightSideGreyBar.setVisibility(VISIBLE);
			}
		}else if(minRoom == adapterRoomsSpinner.getCount()-1) {
			roomsText.setText(adapterRoomsSpinner.getItem(minRoom));
			roomPlusButton.setVisibility(INVISIBLE);
			roomMinusButton.setVisibility(VISIBLE);
			rightSideGreyBar.setVisibility(INVISIBLE);
			leftSideGreyBar.setVisibility(VISIBLE);
		} else {
			updateTextFromState(0);
		}
	}
}
