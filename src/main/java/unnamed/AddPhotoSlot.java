/*
 * A grid cell that shows a centered add-photo image and reports taps to its AddPhotoListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AddPhotoSlot extends RelativeLayout
{
	private boolean initialized = false;
	private Context context = null;
	private ImageView addButton = null;
	
	AddPhotoListener listener = null;
	
	public AddPhotoSlot(Context context)
	{
		super(context);
		this.context = context;
		// ViewGroups skip onDraw by default, so without this the button would never be created.
		this.enableDrawing();
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		// The button is laid out on the first draw, once the size is known.
		if (!this.initialized)
		{
			this.initialized = true;
			addPhotoButton();
		}
	}
	
	public void setListener(AddPhotoListener listener)
	{
		this.listener = listener;
	}
	
	private void enableDrawing()
	{
		this.setWillNotDraw(false);
	}
	
	/**
	 * Makes the square button 80% of the shorter side and centers it with equal margins; for
	 * example, a 400x300 cell gives size 240, horizontal margins 80 and vertical margins 30.
	 */
	private void addPhotoButton()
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
		
		this.addButton = new ImageView(this.context);
		LayoutParams layout = new LayoutParams(size, size);
		
		this.addButton.setImageBitmap(
				BitmapFactory.decodeResource(
						this.getResources(), DrawableRes.photo_add));
		
		layout.setMargins(hMargin, vMargin, hMargin, vMargin);
		this.addView(this.addButton, layout);
		
		// The click listener reads the listener field at tap time, so setListener may be called
		// before or after layout.
		this.addButton.setOnClickListener(new AddPhotoSlotClickListener(this));
	}
}
