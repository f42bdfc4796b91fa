/*
 * A grid cell showing a square photo with a small delete button on its top-right corner. The
 * children are made on the first draw, when the cell's size is known. The delete button reports
 * this cell's index to its OnThumbnailDeleteListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PhotoThumbnailView extends RelativeLayout
{
	private boolean initialized = false;
	private Context context = null;
	private ImageView photoView = null;
	private ImageView deleteButton = null;
	
	private Bitmap bitmap = null;
	private int deleteIconRes = DrawableRes.photo_del_btn;

	OnThumbnailDeleteListener listener = null;
	int index = -1;
	/**
	 * Id given to the photo view so the delete button's layout rules can align to it.
	 */
	private int viewId = 0x101;
	
	public PhotoThumbnailView(Context context)
	{
		super(context);
		this.context = context;
		this.enableDrawing();
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		// Children are laid out on the first draw, once the size is known.
		if (!this.initialized)
		{
			this.initialized = true;
			layoutPhoto();
			// Must run after layoutPhoto, because the delete button's rules refer to the photo
			// view's id.
			layoutDeleteButton();
		}
	}
	
	public void setIndex(int index)
	{
		this.index = index;
	}
	
	/**
	 * Read only on the first draw, so a bitmap set after that is not shown.
	 */
	public void setBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	public void setListener(OnThumbnailDeleteListener listener)
	{
		this.listener = listener;
	}
	
	private void enableDrawing()
	{
		this.setWillNotDraw(false);
	}
	
	/**
	 * The photo side is 80% of the shorter side and is centered; for example, a 300x200 cell gives
	 * a side of 160 with horizontal margins 70 and vertical margins 20.
	 */
	private void layoutPhoto()
	{
		int width = this.getWidth();
		int height = this.getHeight();
		int size = 0;
		
		int vMargin = 0;
		int hMargin = 0;
		
		if (width > height)
		{
			size = (int)(height * 0.8f);
		}
		else
		{
			size = (int)(width * 0.8f);
		}
		
		vMargin = (height - size) / 2;
		hMargin = (width - size) / 2;
		
		this.photoView = new ImageView(this.context);
		LayoutParams layout = new LayoutParams(size, size);
		
		if (this.bitmap != null)
		{
			this.photoView.setImageBitmap(bitmap);
		}
		this.photoView.setId(viewId);
		
		layout.setMargins(hMargin, vMargin, hMargin, vMargin);
		this.addView(this.photoView, layout);
	}
	
	/**
	 * The button side is 20% of the shorter side, for example 40 px in a 300x200 cell; the button
	 * is pulled in 10 dp from the photo's right edge.
	 */
	private void layoutDeleteButton()
	{
		int width = this.getWidth();
		int height = this.getHeight();
		int size = 0;
		
		if (width > height)
		{
			size = (int)(height * 0.2f);
		}
		else
		{
			size = (int)(width * 0.2f);
		}
		
		this.deleteButton = new ImageView(this.context);
		LayoutParams layout = new LayoutParams(size, size);
		layout.addRule(RelativeLayout.ALIGN_RIGHT, this.photoView.getId());
		layout.addRule(RelativeLayout.ALIGN_TOP, this.photoView.getId());
		layout.rightMargin = this.dpToPx(10);
		
		this.deleteButton.setBackgroundResource(this.deleteIconRes);
		this.addView(this.deleteButton, layout);

		this.deleteButton.setOnClickListener(
				new ThumbnailDeleteClickListener(this));
	}
	
	private int dpToPx(float dp) 
	{
	    DisplayMetrics displayMetrics = 
	    		getContext().getResources().getDisplayMetrics();
	    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
	    												dp, displayMetrics);
	}
}
