/*
 * Renders a list of messages as chat bubbles. The user's own messages use the right-hand layout
 * and all others the left-hand one. Each row's text combines a reference number, a mode or status
 * line and the message body, with the time line naming the sender. A message flagged as having an
 * image shows it inline, and tapping it opens a dialog that shows the image at full screen size.
 * Rows are never recycled.
 */
package com.tcs.it.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.extras.TouchImageView;
import com.tcs.it.lists.Message;

import java.util.List;

public class MessagesListAdapter extends BaseAdapter {
	private Context context;
	private List<Message> messagesItems;

	public MessagesListAdapter(Context context, List<Message> messagesItems) {
		this.context = context;
		this.messagesItems = messagesItems;
	}

	@Override
	public int getCount() {
		return messagesItems.size();
	}

	@Override
	public Object getItem(int position) {
		return messagesItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Final so the image click listener can reach the message's bitmap.
		final Message msg = messagesItems.get(position);
		View rowView;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (msg.isSelf()) {
			// A fresh row is always inflated because the layout depends on isSelf, so a recycled
			// view could have the wrong side. With a null parent, the root's XML layout params are
			// not applied.
			rowView = inflater.inflate(R.layout.list_item_message_right, null);
		} else {
			rowView = inflater.inflate(R.layout.list_item_message_left, null);
		}

		TextView lblFrom, txtMsg;
		lblFrom = (TextView) rowView.findViewById(R.id.lblMsgTime);
		txtMsg = (TextView) rowView.findViewById(R.id.txtMsg);

		final ImageView imgmsg = (ImageView) rowView
				.findViewById(R.id.image_feed);

		if (msg.isSelf()) {
			txtMsg.setText("Ref No : " + msg.getRefnumb() + "\n"
					+ msg.getFedmode() + ":\n" + msg.getMessage());
			lblFrom.setText(msg.getFeddate() + "\n" + " You");

		}

		else {
			// Status codes are compared case-insensitively, and any code other than "P" or "F"
			// shows "-". A null status would throw here.
			if (msg.getFedstat().equalsIgnoreCase("P")) {
				txtMsg.setText("Ref No : " + msg.getRefnumb() + "\nStatus : InProcess\n" + msg.getMessage());
				lblFrom.setText(msg.getFeddate() + "\nEXAMPLE TEAM");
			}
			else if (msg.getFedstat().equalsIgnoreCase("F")) {
				txtMsg.setText("Ref No : " + msg.getRefnumb() + "\nStatus : Closed Successful\n" + msg.getMessage());
				lblFrom.setText(msg.getFeddate() + "\nEXAMPLE TEAM");
			}
			else {
				txtMsg.setText("Ref No : " + msg.getRefnumb() + "\nStatus : -" + "\n" + msg.getMessage());
				lblFrom.setText(msg.getFeddate() + "\nEXAMPLE TEAM");
			}

			// This check runs after the status text and replaces it, so such messages show only
			// "Ref No: " followed by the body. Putting the literal first means a null sender name
			// simply fails the test.
			if ("Android_Menu_Update".equalsIgnoreCase(msg.getFromName())) {
				txtMsg.setText("Ref No: " + msg.getMessage());
			}
		}

		// The else branch hides the image view, so only flagged messages show one.
		if (msg.isImageexists()) {
			imgmsg.setVisibility(View.VISIBLE);
			imgmsg.setImageBitmap(msg.getIMG());
			imgmsg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final Dialog nagDialog = new Dialog(context);
					nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					nagDialog.setContentView(R.layout.custom_image_popup);
					TouchImageView imgPreview = (TouchImageView) nagDialog
							.findViewById(R.id.imagepopup);
					DisplayMetrics displaymetrics = new DisplayMetrics();

					((WindowManager) context
							.getSystemService(Context.WINDOW_SERVICE))
							.getDefaultDisplay().getMetrics(displaymetrics);

					// Full display size in pixels; the preview is stretched to exactly these
					// dimensions.
					int width = displaymetrics.widthPixels;
					int height = displaymetrics.heightPixels;

					// Relies on the popup layout giving imagepopup layout params, which are then
					// overwritten with the screen size.
					android.view.ViewGroup.LayoutParams layoutParams = imgPreview
							.getLayoutParams();
					layoutParams.height = height;
					layoutParams.width = width;
					imgPreview.setLayoutParams(layoutParams);

					// And finally ready to show the preview image
					imgPreview.setImageBitmap(msg.getIMG());
					// Clearing the window background leaves no default dialog background around
					// the image.
					nagDialog.getWindow().setBackgroundDrawable(null);
					nagDialog.show();

				}
			});
		} else {
			imgmsg.setVisibility(View.GONE);
		}

		return rowView;
	}
}
