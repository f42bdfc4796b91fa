/*
 * One row of the face list: a thumbnail, the name, and a column with edit and delete buttons. The
 * constructor builds nothing; bind stores the face and listener and then creates the children, so
 * the row shows nothing until bind is called. The button handlers read face and listener from this
 * view when tapped.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("ViewConstructor")
public class FaceItemView extends LinearLayout
{
	private Context context = null;
	FaceData face = null;
	FaceItemListener listener = null;
	private ImageView photoView = null;
	private TextView nameView = null;
	
	public FaceItemView(Context c)
	{
		super(c);
		this.context = c;
	}
	
	/**
	 * The setup order fixes the left-to-right order of the children: photo, then name, then
	 * actions.
	 */
	public void bind(FaceData data, FaceItemListener listener)
	{
		this.face = data;
		this.listener = listener;
		
		this.setupLayout();
		this.setupPhoto();
		this.setupName();
		this.setupActions();
		
		this.nameView.setText(this.face.name);
		this.nameView.invalidate();
		this.photoView.invalidate();
	}
	
	private void setupLayout()
	{
		LayoutParams layout = 
				new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
		layout.setMargins(25, 25, 25, 25);
		this.setLayoutParams(layout);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setBackgroundResource(DrawableRes.shape_white);
	}
	
	private void setupPhoto()
	{
		// Width 0 with weights lets the row share its width: photo 0.3, name 0.4, actions 0.2. The
		// photo is fixed at 150 px high.
		LayoutParams layout = 
				new LayoutParams(0, 150);
		layout.weight = 0.3f;
		layout.setMargins(10, 10, 10, 10);
		layout.gravity = Gravity.CENTER_VERTICAL;
		
		this.photoView = new ImageView(this.context);
		
		// face must already be set when this runs, which bind ensures.
		this.photoView.setImageBitmap(face.getThumbnail());
		this.addView(this.photoView, layout);
	}
	
	private void setupName()
	{
		LayoutParams layout = 
				new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		layout.weight = 0.4f;
		layout.setMargins(10, 10, 10, 10);
		layout.gravity = Gravity.CENTER_VERTICAL;

		this.nameView = new TextView(this.context);
		this.nameView.setTextColor(Color.BLACK);
		this.nameView.setText(this.face.name);
		this.nameView.setTextSize(25);
		this.nameView.setPadding(10, 10, 10, 10);
		this.addView(this.nameView, layout);
	}
	
	private void setupActions()
	{
		// Both buttons share these params with weight 1 in a vertical container, so they split its
		// height equally.
		LayoutParams layoutButtons = 
				new LayoutParams(
						LayoutParams.MATCH_PARENT, 
						LayoutParams.MATCH_PARENT);
		layoutButtons.setMargins(10, 10, 10, 10);
		layoutButtons.gravity = Gravity.CENTER_VERTICAL;
		layoutButtons.weight = 1;
		
		Button buttonEdit = new Button(this.context);
		buttonEdit.setBackgroundResource(DrawableRes.edit);
		buttonEdit.setClickable(true);
		buttonEdit.setGravity(Gravity.CENTER);
		buttonEdit.setOnClickListener(new FaceItemEditClickListener(this));
		
		TextView buttonDel = new TextView(this.context);
		buttonDel.setBackgroundResource(DrawableRes.del);
		buttonDel.setClickable(true);
		buttonDel.setGravity(Gravity.CENTER);
		buttonDel.setOnClickListener(new FaceItemDeleteClickListener(this));
		
		LinearLayout actionContainer = new LinearLayout(this.context);
		actionContainer.setOrientation(LinearLayout.VERTICAL);
		actionContainer.setGravity(Gravity.CENTER);
		actionContainer.addView(buttonEdit, layoutButtons);
		actionContainer.addView(buttonDel, layoutButtons);
		
		LayoutParams actionLayout =
			new LayoutParams(0, LayoutParams.MATCH_PARENT);
		actionLayout.weight = 0.2f;
		actionLayout.setMargins(10, 10, 10, 10);
		actionLayout.gravity = Gravity.CENTER_VERTICAL;
		this.addView(actionContainer, actionLayout);
	}
}
