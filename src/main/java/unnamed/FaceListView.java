/*
 * Shows an add-face button above a scrolling list of face rows. setFaces builds one FaceItemView
 * per entry, and all rows share a single handler that forwards row actions to the
 * FaceListListener. The add button opens a name dialog whose result is forwarded the same way.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class FaceListView extends LinearLayout
{
	private Context context = null;
	FaceListListener listener = null;
	
	private ScrollView scrollView = null;
	private LinearLayout faceContainer = null;

	/**
	 * One handler serves every row and reads listener at call time, so setListener can come after
	 * setFaces.
	 */
	private FaceItemListener itemListener = new FaceListItemHandler(this);
	
	private TextView addButton = null;
	
	public FaceListView(Context c)
	{
		super(c);
		this.context = c;
		this.init();
	}
	
	public void setListener(FaceListListener listener)
	{
		this.listener = listener;
	}
	
	public void setFaces(FaceEntryList faces)
	{
		// A null list is ignored and the current rows stay; otherwise all rows are removed and
		// rebuilt in list order.
		if (faces != null)
		{
			this.faceContainer.removeAllViews();
			
			for (int i = 0; i < faces.size(); i++)
			{
				FaceData data = faces.get(i);
				FaceItemView itemView = new FaceItemView(this.context);
				itemView.bind(data, this.itemListener);
				this.faceContainer.addView(itemView);
			}
		}
	}
	
	/**
	 * The add button is added before the scroll view so it stays above the list.
	 */
	private void init()
	{
		this.setupLayout();
		this.setupAddButton();
		this.setupScroll();
	}
	
	private void setupLayout()
	{
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(
				this.getResources().getColor(DialogColorRes.face_setting_bg));
	}
	
	private void setupAddButton()
	{
		this.addButton = new TextView(this.context);
		this.addButton.setText("Add New Face!");
		this.addButton.setGravity(Gravity.CENTER);
		this.addButton.setBackgroundResource(DrawableRes.shape_selector_grey);
		this.addButton.setPadding(10, 10, 10, 10);
		this.addButton.setTextColor(Color.WHITE);
		this.addButton.setTextSize(25);
		this.addButton.setClickable(true);
		this.addButton.setTypeface(null, Typeface.BOLD);
		this.addButton.setOnClickListener(new AddFaceClickListener(this));
		
		LayoutParams layout = 
				new LayoutParams(LayoutParams.MATCH_PARENT, 100);
		layout.setMargins(25, 25, 25, 25);
		
		this.addView(this.addButton, layout);
	}
	
	private void setupScroll()
	{
		this.scrollView = new ScrollView(this.context);
		LayoutParams layout = 
				new LayoutParams(
						LayoutParams.MATCH_PARENT, 
						LayoutParams.MATCH_PARENT);
		this.scrollView.removeAllViews();
		this.addView(this.scrollView, layout);
		
		this.faceContainer = new LinearLayout(this.context);
		this.faceContainer.setOrientation(LinearLayout.VERTICAL);
		this.faceContainer.removeAllViews();
		this.scrollView.addView(this.faceContainer, layout);
	}
	
	final void showNameDialog()
	{
		// On confirm the dialog reports the name as a new face; cancel and back report a refresh.
		NameDialogListener nameListener = new NameInputCallback(this);
		InputNameDialog dialog = 
				new InputNameDialog(this.context, nameListener,
						this.getContext().getString(StringRes.input_name));
		dialog.show();
	}
}
