/*
 * Builds a home tile from five child views (a button image, a background image, two white text
 * labels and a logout label) and lays children out in a left gutter, a right gutter and a middle
 * area. onMeasure sums gutter widths into mLeftWidth and mRightWidth, and onLayout reads them, so
 * each layout depends on the measure pass before it. Children added without layout params get
 * MATCH_PARENT, middle position and top-start gravity, so the tile's children overlap in the
 * middle area and draw in the order they were added. setImageAndTextSize chooses drawables and
 * text sizes by mode and can replace the button image with a bitmap decoded from image_path.
 */
package com.cydenex.mCamView2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class HomeImageView extends ViewGroup {
	/**
	 * Widths of the left and right gutters from the last onMeasure; onLayout places middle
	 * children between them.
	 */
	private int mLeftWidth;
	private int mRightWidth;
	/**
	 * Scratch rectangles reused for every child in onLayout so layout allocates nothing per child.
	 */
	private final Rect mTmpContainerRect = new Rect();
	private final Rect mTmpChildRect = new Rect();
	static boolean haveFixedImg = false;
	ImageView homeBtn;
	TextView centerTextView, belowTextView;
	ImageView bgImageView;
	TextView logoutTextView;
	public String adminName;
	public String key;
	public String mCamId;
	ObjectAnimator circularView;
	/**
	 * Together with is_use_gallery, decides whether setImageAndTextSize shows a decoded file
	 * instead of the stock button drawable.
	 */
	public String image_path = null;
	/**
	 * Pixel size of the stock button drawable for the current mode, set by setImageAndTextSize; a
	 * decoded image is scaled to it and the center label is sized to it.
	 */
	public int home_height = 0;
	public int home_width = 0;
	/**
	 * Only the value 1 lets a file at image_path be used.
	 */
	public int is_use_gallery = 0;

	public HomeImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Only this constructor creates the child views, so the setters and setImageAndTextSize need
	 * an instance built here or fields filled by SceneImageView first; setMode is not read.
	 */
	public HomeImageView(Context context, int setMode) {
		super(context);
		homeBtn = new ImageView(getContext());
		centerTextView = new TextView(getContext());
		belowTextView = new TextView(getContext());
		bgImageView = new ImageView(getContext());
		logoutTextView = new TextView(getContext());
		centerTextView.setTextColor(getResources().getColor(R.color.white));
		belowTextView.setTextColor(getResources().getColor(R.color.white));
		belowTextView.setSingleLine(true);
		// addView without params uses generateDefaultLayoutParams, so every child fills the middle
		// area.
		addView(homeBtn);
		addView(bgImageView);
		addView(centerTextView);
		addView(belowTextView);
		addView(logoutTextView);
	}

	public HomeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getChildCount();

		// These keep track of the space we are using on the left and right for
		// views positioned there; we need member variables so we can also use
		// these for layout later.
		mLeftWidth = 0;
		mRightWidth = 0;

		// Measurement will ultimately be computing these values.
		int maxHeight = 0;
		int maxWidth = 0;
		int childState = 0;

		// Iterate through all children, measuring them and computing our dimensions
		// from their size.
		for (int i = 0; i < count; i++) {
			// GONE children take no space and are skipped in both measure and layout.
			final View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;

			// Measure the child.
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

			// Update our size information based on the layout params. Children
			// that asked to be positioned on the left or right go in those gutters.
			final LayoutParams lp = (LayoutParams) child.getLayoutParams();
			if (lp.position == LayoutParams.POSITION_LEFT) {
				mLeftWidth += Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);

			} else if (lp.position == LayoutParams.POSITION_RIGHT) {
				mRightWidth += Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
			} else {
				// Middle children share one column, so only the widest counts; for example, widths
				// 120 and 90 with 5 px margins on each side give maxWidth 130.
				maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
			}
			// Height is the tallest child with vertical margins, whatever its position.
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
			// Collects each child's too-small flags so they can be reported upward with the final
			// size.
			childState = combineMeasuredStates(childState, child.getMeasuredState());
		}

		// Total width is the maximum width of all inner children plus the gutters.
		maxWidth += mLeftWidth + mRightWidth;

		// Check against our minimum height and width
		maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
		maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

		// combineMeasuredStates keeps height flags shifted down, so shifting left by
		// MEASURED_HEIGHT_STATE_SHIFT puts them back where resolveSizeAndState expects them for
		// height.
		setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, childState), resolveSizeAndState(maxHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();

		// These are the far left and right edges in which we are performing layout.
		int leftPos = getPaddingLeft();
		// Coordinates are relative to this view, so the right edge is the width r - l minus
		// padding.
		int rightPos = r - l - getPaddingRight();

		// These are the middle area's left and right edges and the top and bottom
		// edges in which we are performing layout.
		final int parentLeft = leftPos + mLeftWidth;
		final int parentRight = rightPos - mRightWidth;
		final int parentTop = getPaddingTop();
		final int parentBottom = b - t - getPaddingBottom();

		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;

			final LayoutParams lp = (LayoutParams) child.getLayoutParams();

			final int width = child.getMeasuredWidth();
			final int height = child.getMeasuredHeight();

			// Compute the frame in which we are placing this child.
			if (lp.position == LayoutParams.POSITION_LEFT) {
				mTmpContainerRect.left = leftPos + lp.leftMargin;
				mTmpContainerRect.right = leftPos + width + lp.rightMargin;
				// Left children stack rightward: each next one starts where the previous one
				// ended.
				leftPos = mTmpContainerRect.right;
			} else if (lp.position == LayoutParams.POSITION_RIGHT) {
				mTmpContainerRect.right = rightPos - lp.rightMargin;
				mTmpContainerRect.left = rightPos - width - lp.leftMargin;
				// Right children stack leftward from the right edge in the same way.
				rightPos = mTmpContainerRect.left;
			} else {
				// Middle children all get the same area between the gutters; for example, width
				// 300, no padding or gutters and 10 px margins give a container from 10 to 290.
				mTmpContainerRect.left = parentLeft + lp.leftMargin;
				mTmpContainerRect.right = parentRight - lp.rightMargin;
			}
			mTmpContainerRect.top = parentTop + lp.topMargin;
			// Every child's container spans the full padded height minus its own vertical margins.
			mTmpContainerRect.bottom = parentBottom - lp.bottomMargin;

			// Use the child's gravity and size to determine its final
			// frame within its container.
			Gravity.apply(lp.gravity, width, height, mTmpContainerRect, mTmpChildRect);

			// Place the child.
			child.layout(mTmpChildRect.left, mTmpChildRect.top, mTmpChildRect.right, mTmpChildRect.bottom);
		}
	}

	/**
	 * Returning false shows children's pressed state at once, since this container does not
	 * scroll.
	 */
	public boolean shouldDelayChildPressedState() {
		return false;
	}

	// ----------------------------------------------------------------------
	// Custom per-child layout parameters.

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Params that fail this check are converted through
		// generateLayoutParams(ViewGroup.LayoutParams), which keeps their width and height.
		return p instanceof LayoutParams;
	}

	/**
	 * The XML constructor reads only the standard size and margin attributes, so position and
	 * gravity keep their defaults unless set in code.
	 */
	public static class LayoutParams extends MarginLayoutParams {
		/**
		 * Values compared against position in onMeasure and onLayout; any other value is treated
		 * as middle.
		 */
		public static int POSITION_MIDDLE = 0;
		public static int POSITION_LEFT = 1;
		public static int POSITION_RIGHT = 2;
		public int gravity = Gravity.TOP | Gravity.START;
		public int position = POSITION_MIDDLE;

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}

	public void setCamId(String camId) {
		mCamId = camId;
	}

	public void setAccountName() {
	}

	public void setCenterString(String value) {
		centerTextView.setText(value);
	}

	public void setBelowString(String value) {
		belowTextView.setText(value);
	}

	public void setImageAndTextSize(int mode) {
		// This local is true whenever a path is set; the file must also exist and is_use_gallery
		// must be 1 before it is decoded.
		boolean haveFixedImg = (image_path != null);
		switch (mode) {
			case 0:
				// Mode 0 sets only the add drawable; it changes no sizes, text or other
				// backgrounds.
				homeBtn.setBackground(getResources().getDrawable(R.drawable.new_home_bigadd));
				break;
			case 1:
				belowTextView.setBackground(getResources().getDrawable(R.drawable.new_home_info1n_name));
				bgImageView.setBackground(getResources().getDrawable(R.drawable.new_home_info1n_out));
				BitmapDrawable drawInfo1n = (BitmapDrawable) getResources().getDrawable(R.drawable.new_home_info1n);
				// The stock drawable's bitmap size becomes the tile size even when a custom image
				// replaces it, so every image in this mode ends up the same size.
				home_height = drawInfo1n.getBitmap().getHeight();
				home_width = drawInfo1n.getBitmap().getWidth();

				if (haveFixedImg) {
					try {
						if (image_path != null) {
							BitmapFactory.Options opts = new BitmapFactory.Options();
							opts.inDither = false; // Disable Dithering mode
							opts.inPurgeable = true; // Tell to gc that whether it needs free memory, the Bitmap can be cleared
							opts.inScaled = false;
							// A missing file or is_use_gallery other than 1 falls back to the
							// stock drawable as the background.
							if (new File(image_path).exists() && 1 == is_use_gallery) {
								Bitmap bitmap1 = BitmapFactory.decodeFile(image_path, opts);
								// createScaledBitmap takes width and then height, so the result
								// matches the size of the stock drawable.
								Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap1, home_width, home_height, true);
								homeBtn.setImageBitmap(scaledBitmap);
							} else
								homeBtn.setBackground(getResources().getDrawable(R.drawable.new_home_info1n));
						}
					} catch (OutOfMemoryError e) {
					} catch (NullPointerException ignored) {
						// A NullPointerException from the decode or scale step falls back to the
						// stock drawable.
						homeBtn.setBackground(getResources().getDrawable(R.drawable.new_home_info1n));
					}
				} else {
					homeBtn.setBackground(getResources().getDrawable(R.drawable.new_home_info1n));
				}

				// Text sizes are in sp: mode 1 uses 24 and 22, mode 2 uses 22 and 20, and mode 3
				// uses 20 and 18.
				centerTextView.setTextSize(24f);
				belowTextView.setTextSize(22f);
				break;
			case 2:
				belowTextView.setBackground(getResources().getDrawable(R.drawable.new_home_info2n_name));
				bgImageView.setBackground(getResources().getDrawable(R.drawable.new_home_info2n_out));
				BitmapDrawable drawInfo2n = (BitmapDrawable) getResources().getDrawable(R.drawable.new_home_info2n);
				home_height = drawInfo2n.getBitmap().getHeight();
				home_width = drawInfo2n.getBitmap().getWidth();

				if (haveFixedImg) {
					try {
						if (image_path != null) {
							BitmapFactory.Options opts = new BitmapFactory.Options();
							opts.inDither = false; // Disable Dithering mode
							opts.inPurgeable = true; // Tell to gc that whether it needs free memory, the Bitmap can be cleared
							opts.inScaled = false;
							if (new File(image_path).exists() && 1 == is_use_gallery) {
								Bitmap bitmap2 = BitmapFactory.decodeFile(image_path, opts);
								Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap2, home_width, home_height, true);
								homeBtn.setImageBitmap(scaledBitmap);
							} else
								homeBtn.setBackground(getResources().getDrawable(R.drawable.new_home_info2n));
						}
					} catch (OutOfMemoryError e) {
					} catch (NullPointerException ignored) {
						homeBtn.setBackground(getResources().getDrawable(R.drawable.new_home_info2n));
					}
				} else {
					homeBtn.setBackground(getResources().getDrawable(R.drawable.new_home_info2n));
				}

				centerTextView.setTextSize(22f);
				belowTextView.setTextSize(20f);
				break;
			case 3:
				belowTextView.setBackground(getResources().getDrawable(R.drawable.new_home_info3n_name));
				bgImageView.setBackground(getResources().getDrawable(R.drawable.new_home_info3n_out));
				BitmapDrawable drawInfo3n = (BitmapDrawable) getResources().getDrawable(R.drawable.new_home_info3n);
				home_height = drawInfo3n.getBitmap().getHeight();
				home_width = drawInfo3n.getBitmap().getWidth();

				if (haveFixedImg) {
					try {
						if (image_path != null) {
							BitmapFactory.Options opts = new BitmapFactory.Options();
							opts.inDither = false; // Disable Dithering mode
							opts.inPurgeable = true; // Tell to gc that whether it needs free memory, the Bitmap can be cleared
							opts.inScaled = false;
							if (new File(image_path).exists() && 1 == is_use_gallery) {
								Bitmap bitmap3 = BitmapFactory.decodeFile(image_path, opts);
								Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap3, home_width, home_height, true);
								homeBtn.setImageBitmap(scaledBitmap);
							} else
								homeBtn.setBackground(getResources().getDrawable(R.drawable.new_home_info3n));
						}
					} catch (OutOfMemoryError e) {
					} catch (NullPointerException ignored) {
						homeBtn.setBackground(getResources().getDrawable(R.drawable.new_home_info3n));
					}
				} else {
					homeBtn.setBackground(getResources().getDrawable(R.drawable.new_home_info3n));
				}

				centerTextView.setTextSize(20f);
				belowTextView.setTextSize(18f);
				break;
		}
		// Any mode other than 0, including values the switch ignores, sizes the center label to
		// home_width by home_height, which keep the last values set (0 before any).
		if (mode == 0) {
		} else {
			centerTextView.setHeight(home_height);
			centerTextView.setWidth(home_width);
			centerTextView.setGravity(Gravity.CENTER);
			// The lower label keeps the tile's size but its text sits at the bottom center.
			belowTextView.setGravity(Gravity.BOTTOM | Gravity.CENTER);
		}
	}

	/**
	 * Creates new button and label views and adds them to the given view, which must be a
	 * ViewGroup or the cast throws; it replaces this object's fields, so later setters update
	 * these views rather than any added to this group.
	 */
	public void SceneImageView(View view) {
		homeBtn = new ImageView(getContext());
		centerTextView = new TextView(getContext());
		belowTextView = new TextView(getContext());
		centerTextView.setTextColor(getResources().getColor(R.color.white));
		belowTextView.setTextColor(getResources().getColor(R.color.white));
		belowTextView.setSingleLine(true);
		ViewGroup parentView = (ViewGroup) view;
		parentView.addView(homeBtn);
		parentView.addView(centerTextView);
		parentView.addView(belowTextView);
	}
}
