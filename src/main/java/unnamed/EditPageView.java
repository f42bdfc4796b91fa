/*
 * Builds the face edit page in code: a row with cancel and save buttons, a title row with the face
 * name and an edit button, and a scrolling photo grid. setPage binds a FaceData, shows its name,
 * shares its image path list and then rebuilds the grid. Button, rename, thumbnail-delete and
 * add-slot events go through small listener classes that read this view's package-private fields.
 * The page-level events are passed on to the EditPageListener if one is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

public class EditPageView extends LinearLayout
{
	private Context context = null;
	
	/**
	 * The cancel, save and add handlers read this at click time; while it is null, page actions
	 * are ignored.
	 */
	EditPageListener listener = null;
	/**
	 * Set by setPage; the rename dialog and EditNameCallback need it to be non-null.
	 */
	FaceData pageData = null;
	
	TextView titleView = null;
	private LinearLayout photoContainer = null;
	
	/**
	 * This shares the same list object as pageData.imagePaths, so removing an entry here changes
	 * the face data itself.
	 */
	List<String> photoPaths = null;
	
	private OnThumbnailDeleteListener thumbnailListener = 
			new PageThumbnailDeleteHandler(this);
	private AddPhotoListener addListener = 
			new AddPhotoHandler(this);
	
	public EditPageView(Context c)
	{
		super(c);
		this.context = c;
		this.init();
	}
	
	public void setListener(EditPageListener listener)
	{
		this.listener = listener;
	}
	
	public void setPage(FaceData data)
	{
		this.pageData = data;
		this.titleView.setText(this.pageData.name);
		this.titleView.invalidate();
		
		this.photoPaths = this.pageData.imagePaths;
		
		this.refreshPhotos();
		this.photoContainer.invalidate();
	}
	
	/**
	 * Children stack in call order, so the buttons sit above the title and the grid fills the
	 * rest. photoPaths is still null here, so refreshPhotos only clears the grid.
	 */
	private void init()
	{
		this.setupContainer();
		this.setupButtons();
		this.setupTitle();
		this.setupPhotoGrid();
		this.refreshPhotos();
	}
	
	private void setupContainer()
	{
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(Color.argb(0xff, 50, 50, 50));
		LayoutParams layout = 
				new LayoutParams(LayoutParams.MATCH_PARENT, 
						LayoutParams.MATCH_PARENT);
		layout.setMargins(25, 25, 25, 25);
		this.setLayoutParams(layout);
	}
	
	private void setupButtons()
	{
		ImageView cancelButton = new ImageView(this.context);
		cancelButton.setBackgroundResource(DrawableRes.dialog_cancel_btn);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		
		ImageView saveButton = new ImageView(this.context);
		saveButton.setBackgroundResource(DrawableRes.save_btn);
		saveButton.setOnClickListener(new SaveClickListener(this));
		
		LinearLayout buttonContainer = new LinearLayout(this.context);
		buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
		
		LayoutParams container = 
				new LayoutParams(LayoutParams.MATCH_PARENT, 
						LayoutParams.WRAP_CONTENT);
		
		// Width 0 with equal weights of 0.5 splits the row evenly between the two buttons, which
		// share these params.
		LayoutParams layoutButton = 
				new LayoutParams( 0, 100);
		layoutButton.setMargins(25, 25, 25, 25);
		layoutButton.weight = 0.5f;

		buttonContainer.addView(cancelButton, layoutButton);
		buttonContainer.addView(saveButton, layoutButton);
		
		this.addView(buttonContainer, container);
	}
	
	private void setupTitle()
	{
		this.titleView = new TextView(this.context);
		this.titleView.setTextColor(Color.rgb(0, 0, 0));
		this.titleView.setClickable(true);
		this.titleView.setPadding(10, 10, 10, 10);
		this.titleView.setGravity(Gravity.LEFT
				| Gravity.CENTER_VERTICAL);
		this.titleView.setTypeface(null, Typeface.BOLD);
		this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
		
		TextView editButton = new TextView(this.context);
		editButton.setBackgroundResource(DrawableRes.edit_btn);
		editButton.setOnClickListener(new EditNameClickListener(this));
		
		LinearLayout itemContainer = new LinearLayout(this.context);
		itemContainer.setOrientation(LinearLayout.HORIZONTAL);
		itemContainer.setBackgroundResource(DrawableRes.shape_white);
		
		LayoutParams container = 
				new LayoutParams(LayoutParams.MATCH_PARENT, 
						LayoutParams.WRAP_CONTENT);
		container.setMargins(25, 10, 25, 10);
		
		// The title and edit button split the row 0.7 to 0.3 by weight; the title is 100 px high
		// and the button is 40 dp converted to pixels.
		LayoutParams titleLayout = 
				new LayoutParams(0, 100);
		titleLayout.setMargins(25, 10, 25, 10);
		titleLayout.weight = 0.7f;
		titleLayout.gravity = Gravity.CENTER_VERTICAL;
		
		LayoutParams editLayout = 
				new LayoutParams(0, this.dpToPx(40));
		editLayout.setMargins(25, 10, 25, 10);
		editLayout.weight = 0.3f;
		editLayout.gravity = Gravity.CENTER_VERTICAL;
		
		itemContainer.addView(this.titleView, titleLayout);
		itemContainer.addView(editButton, editLayout);
		
		this.addView(itemContainer, container);
	}
	
	private void setupPhotoGrid()
	{
		ScrollView scrollContainer = new ScrollView(this.context);
		LayoutParams layout = 
				new LayoutParams(LayoutParams.MATCH_PARENT, 
						LayoutParams.MATCH_PARENT);
		layout.setMargins(25, 25, 25, 25);
		scrollContainer.removeAllViews();
		this.addView(scrollContainer, layout);
		
		this.photoContainer = new LinearLayout(this.context);
		this.photoContainer.setOrientation(LinearLayout.VERTICAL);
		this.photoContainer.removeAllViews();
		scrollContainer.addView(this.photoContainer, layout);
	}
	
	// Fills the grid two photos per row, followed by an "add photo" slot.
	final void refreshPhotos()
	{
		// The grid is rebuilt from scratch on every call, so thumbnail indexes always match
		// positions in photoPaths; with null paths the grid stays empty.
		this.photoContainer.removeAllViews();

		if (this.photoPaths != null)
		{
			LinearLayout row = null;
			LayoutParams rowContainerLayout = 
					new LayoutParams(LayoutParams.MATCH_PARENT,
							300);
			
			LayoutParams rowItemLayout = 
					new LayoutParams(0, LayoutParams.MATCH_PARENT);
			rowItemLayout.weight = 0.5f;
			
			// Loops one past the last photo to place the add slot, and starts a new row at every
			// even index; for example, 3 photos give rows [0,1] and [2,slot], and 0 photos give a
			// single row holding only the slot.
			for (int i = 0; i < this.photoPaths.size() + 1; i++)
			{
				if (i % 2 == 0)
				{
					row = new LinearLayout(this.context);
					row.setOrientation(LinearLayout.HORIZONTAL);
					this.photoContainer.addView(row, rowContainerLayout);
				}
				
				if (i == this.photoPaths.size())
				{
					AddPhotoSlot slot = new AddPhotoSlot(this.context);
					slot.setListener(this.addListener);
					row.addView(slot, rowItemLayout);
				}
				else
				{
					PhotoThumbnailView view = new PhotoThumbnailView(this.context);
					view.setListener(this.thumbnailListener);
					// The delete handler removes this index from photoPaths, so it must equal the
					// list position.
					view.setIndex(i);
					Bitmap bmp = 
							BitmapFactory.decodeFile(this.photoPaths.get(i));
					// An unreadable file leaves the thumbnail without a picture instead of
					// skipping it, so positions stay aligned.
					if (bmp != null)
					{
						view.setBitmap(bmp);
					}
					
					row.addView(view, rowItemLayout);
				}
			}
		}
	}
	
	/**
	 * Opens the name dialog prefilled with the current name; setPage must have run first.
	 */
	final void showRenameDialog()
	{
		NameDialogListener callback = new EditNameCallback(this);
		InputNameDialog dialog = 
				new InputNameDialog(
						this.context, 
						callback, "Edit Name",
						this.pageData.name);
		
		dialog.show();
	}
		
	/**
	 * Converts density-independent pixels using the display density, truncated to int; for
	 * example, 40 dp at density 2.0 gives 80 px.
	 */
	private int dpToPx(float dp) 
	{
	    DisplayMetrics displayMetrics = 
	    		this.getResources().getDisplayMetrics();
	    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
	    												dp, displayMetrics);
	}
}
