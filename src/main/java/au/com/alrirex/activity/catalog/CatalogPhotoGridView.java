/*
 * Turns a GridView of catalog photos into a reorderable, pinch-aware grid. A long press starts a
 * drag that carries the item's adapter position and puts every visible cell into a shrunk, shaking
 * edit look. Drag events then scroll the grid near its edges. On a drop, the two items' view order
 * is swapped through CatalogPhotoMgr and the hosting context is told to refresh. Pinch gestures
 * are passed to a scale detector, and the final scale factor is reported to the context when it
 * implements OnScaleListener.
 */
package au.com.alrirex.activity.catalog;

import android.content.ClipData;
import android.content.Context;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.Hairstyle;

import app.dao.CatalogPhotoMgr;
import app.util.AppLog;

public class CatalogPhotoGridView extends GridView {

		/**
		 * Distance in pixels from the top or bottom edge that triggers auto-scroll during a drag.
		 * For example, with scaleFactor 2 it is 100 pixels.
		 */
		private static final int scrollEdgeThreshold = (int) ((float) 50 * BaseApplication.scaleFactor);
		/**
		 * Hosting context; it is cast to OnScaleListener and CatalogImageView.CatalogImageListener
		 * to send events back out.
		 */
		Context context;
		
		// detector for scaling
		ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {

			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {
				// Only hosts that implement OnScaleListener receive the gesture result; any other
				// context ignores pinches.
				if( context instanceof OnScaleListener) {
					((OnScaleListener) context).onScaleFinished (detector.getScaleFactor());
				}
			}

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Returning false keeps the detector from resetting its reference span. As a
				// result, getScaleFactor in onScaleEnd measures against the span at the start of
				// the pinch rather than the last step.
				return false;
			}

		};
		
		ScaleGestureDetector scaleDetector;
		
		public CatalogPhotoGridView(Context context) {
			super(context);
			this.context = context;
			
			// setup layout
			setGravity(Gravity.CENTER);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			setLayoutParams(params);
			setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			
			// setup drag and drop
			setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					AppLog.logDebugFormat("CatalogPhotoGridView","item long click pos %d",position);
					// The clip's label is the cell's tag and its text is the adapter position;
					// ACTION_DROP parses that text back into the start position.
					ClipData data = ClipData.newPlainText((String) view.getTag(),String.valueOf(position));
				    DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
				    // No local state is passed, so the drop handler relies only on the clip data.
				    startDrag(data,shadowBuilder,null,0);
				    setEditing(true);
					return false;
				}
			});
			
			// for pinch zoom to change number of column
			scaleDetector = new ScaleGestureDetector(context, scaleListener);
		}
		
		// start /stop shrink and shake animation
		void setEditing(boolean start) {
			((CatalogPhotoAdapter) getAdapter()).setAnimateOnLoad(start);
			// Reaches only the children currently attached. The adapter flag set above is the only
			// part of this call that reaches cells created later.
			for( int i=0; i < getChildCount(); i++) {
				// Assumes every child of this grid is a CatalogImageView; a cell of any other type
				// would throw ClassCastException here.
				CatalogImageView v = (CatalogImageView) getChildAt(i);
				AppLog.logDebugFormat("CatalogPhotoGridView", "shrink and shake for child at %d start %b", i, start);
				setChildEditing(v, start);
			}
		}
		
		public void setChildEditing(CatalogImageView child, boolean isEdit) {
			// load animation
		    Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
		    // Padding is 10% of one column's width. For example, a width of 900 with 3 columns
		    // gives cells of 300 and padding of 30 on each side, which visually shrinks the card
		    // inside its cell.
		    int cellWidth = getWidth() / getNumColumns();
		    int padding = (int) (cellWidth * 0.1);
		    if( isEdit ) {
				// start card wiggle
				child.startAnimation(shake);
				// shrink card
				child.setPadding(padding,padding,padding,padding);
		    } else {
		    	child.clearAnimation();
		    	child.setPadding(0,0,0,0);
		    }
		}
		
		// for detection of pinch zoom
		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			// The scale detector only sees multi-touch events; single-finger scrolling and taps go
			// straight to the grid.
			int pointerCount = ev.getPointerCount();
			if( pointerCount > 1) {
				scaleDetector.onTouchEvent(ev);
			}
			
			return super.dispatchTouchEvent(ev);
		}
		
		// to handle drop
		@Override
		public boolean onDragEvent(DragEvent event) {
			int gridViewHeight = this.getMeasuredHeight();
		    switch (event.getAction()) {
		    	// Handled by returning true below, which tells the framework this view wants the
		    	// rest of the drag's events.
		    	case DragEvent.ACTION_DRAG_STARTED:
		            break;

		    	// Leaving the grid, or the drag ending anywhere, restores every visible cell.
		    	case DragEvent.ACTION_DRAG_EXITED:
		    		setEditing(false);
		    		break;

		    	case DragEvent.ACTION_DRAG_ENDED:
		    		setEditing(false);
		    		break;

		        case DragEvent.ACTION_DRAG_LOCATION:
		            // scroll when the drag is near the bottom or top edge
		        	float y = event.getY();
		        	// The first test catches y near the bottom; the second is equivalent to y <
		        	// scrollEdgeThreshold, which is near the top. For example, with height 1000
		        	// and threshold 50, y=970 gives a distance of 30 and scrolls down, while y=20
		        	// gives 980 > 950 and scrolls up.
		        	float distanceToBottom = (float) gridViewHeight - y;
		        	if( distanceToBottom < scrollEdgeThreshold ) {
		        		smoothScrollByOffset( 2 );
		        	} else if( distanceToBottom > ((float) gridViewHeight - (float) scrollEdgeThreshold )) {
		        		smoothScrollByOffset( -2 );
		        	}
		            break;
		            
		        case DragEvent.ACTION_DROP:
		        	// Start position recovered from the clip text written in onItemLongClick.
		        	int startId = Integer.valueOf((String) event.getClipData().getItemAt(0).getText());
		        	int x = (int) event.getX();
		        	int y1 = (int) event.getY();
		        	// Dropping on the gap between cells yields INVALID_POSITION, and no reorder
		        	// happens.
		        	int endId = pointToPosition(x,y1);
		        	AppLog.logDebug("CatalogPhotoGridView","DROP started at = " + startId + ", ended at = " + endId);

		        	if( endId != AdapterView.INVALID_POSITION ) {
		        		if( startId != endId ) {
			        		// Items are looked up by adapter position, so the adapter must hold
			        		// Hairstyle objects.
			        		Hairstyle cp1 = (Hairstyle) getAdapter().getItem(startId);
			        		Hairstyle cp2 = (Hairstyle) getAdapter().getItem(endId);
			        		if( cp1 != null && cp2 != null ) {
			        	        AppLog.logDebug("CatalogPhotoGridView","dragged  : " + cp1.getViewOrder() + " dropped on ID : " + cp2.getViewOrder());
	        			        // update view order in DB
			            		CatalogPhotoMgr.changeViewOrder(cp1,cp2);
			        	        ((CatalogImageView.CatalogImageListener) context).onRefresh();
			        		}
		        		}
		        	}
		
		        	// Edit mode ends after every drop, whether or not a reorder happened.
		        	setEditing(false);
		        	break;

		        default:
		        	return super.onDragEvent(event);
		    }

		    // Every handled action reports itself as consumed.
		    return true;
		}
		
		// this is to intercept touch so that onTouchEvent can be used
		// through fling 
		@Override
	    public boolean onInterceptTouchEvent(MotionEvent ev) {
			// Feeds every touch to the grid's own handler so scrolling and flinging see gestures
			// that begin on a child. Returning false means children still receive the events.
			onTouchEvent ( ev );
	        return false;
	    }

	    public interface OnScaleListener {
	        void	onScaleFinished(float scaleFactor);
	    }

}
