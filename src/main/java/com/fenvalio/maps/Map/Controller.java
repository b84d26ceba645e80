/*
 * Controls a native map engine through static AndroidJni calls, and most methods just forward
 * their arguments and return the native result. The class itself keeps only the view width and
 * height and one pending move-animation callback. Animated moves and zooms hide labels before the
 * native call. animateTo stores a Message or Runnable, which animateCallBack fires when it is
 * called with a type that has the move bit. scrollBy turns a screen-pixel drag into a GL-space
 * offset, asks TestMapOffset for an allowed offset and then applies it.
 */
package com.fenvalio.maps.Map;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Message;

import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.maps.AndroidJni;
import com.fenvalio.maps.GLView.GLProject;
import com.fenvalio.maps.GeoPointEx;

/**
 * 控制器对象.
 */
public class Controller {
	/**
	 * These animation types are tested as bit flags in animateCallBack. A type with the MOVE bit
	 * (2) set, such as 3, counts as a finished move.
	 */
	private static int EMapAnimateType_NONE = 0;
	private static int EMapAnimateType_ZOOM = 1;
	private static int EMapAnimateType_MOVE = 2;

	private int mWidth;
	private int mHeight;

	// 移动动画结束时的回调
	private Message mMessage = null;
	/**
	 * Both are set together by animateTo. When a move ends, the Message takes priority over the
	 * Runnable.
	 */
	private Runnable mRunnable = null;

	/**
	 * Stores the size without telling the native side; ResizeGLScene does both.
	 */
	public void initSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	/**
	 * 设置显示范围.
	 * 
	 * @param dLeft
	 *            左边位置.
	 * @param dTop
	 *            顶部位置.
	 * @param dRight
	 *            右边位置.
	 * @param dBottom
	 *            底部位置.
	 * @param rcView
	 *            查看位置.
	 * @return
	 */
	public int setMapViewBound(float dLeft, float dTop, float dRight,
			float dBottom, Rect rcView) {
		// Flattens the Rect into its four edges for the native call.
		return AndroidJni.SetMapViewBound(dLeft, dTop, dRight, dBottom,
				rcView.left, rcView.top, rcView.right, rcView.bottom);
	}
	/**
	 * 设置显示范围.
	 * 通过不用的级数设置来改变地图的显示范围.
	 * @param iScale
	 *            级数.
	 * @param bRefresh
	 *            是否刷新.
	 * @return
	 */
	public boolean setMapScale(int iScale, boolean bRefresh) {
		AndroidJni.SetMapScale(iScale, bRefresh);
		return true;
	}

	public int getMapScale() {
		return AndroidJni.GetMapScale();
	}

	public int GetMapMaxScale() {
		return AndroidJni.GetMapMaxScale();
	}

	public int GetMapMinScale() {
		return AndroidJni.GetMapMinScale();
	}

	/**
	 * 移动缩放.
	 * 
	 * @param point
	 *            位置.
	 * @param iScale
	 *            缩放级别.
	 * @param bAnimate
	 *            是否开启动画效果.
	 * @return
	 */
	public int MoveAndZoomTo(PointF point, int iScale, int bAnimate) {
		// Labels are hidden whenever the move is animated, and this method does not turn them back
		// on.
		if (bAnimate != 0) {
			SetShowLable(false);
		}

		return AndroidJni.MapMoveAndZoomTo(point.x, point.y, iScale, bAnimate);
	}

	private int MoveTo(PointF point, int bAnimate) {
		if (bAnimate != 0) {
			SetShowLable(false);
		}
		return AndroidJni.MapMoveTo(point.x, point.y, bAnimate);
	}

	public boolean ZoomInAnimate(int iX, int iY, int bAnimate) {
		if (bAnimate != 0) {
			SetShowLable(false);
		}

		// A positive native result means the zoom happened. Otherwise the labels hidden above are
		// shown again, because no animation will run.
		if (AndroidJni.MapZoomIn(iX, iY, bAnimate) > 0)
			return true;
		else {
			if (bAnimate != 0)
				SetShowLable(true);
			return false;
		}
	}

	public boolean ZoomOutAnimate(int iX, int iY, int bAnimate) {
		if (bAnimate != 0) {
			SetShowLable(false);
		}

		if (AndroidJni.MapZoomOut(iX, iY, bAnimate) > 0)
			return true;
		else {
			if (bAnimate != 0)
				SetShowLable(true);
			return false;
		}
	}

	public int StopAnimate(int bToFinish) {
		return AndroidJni.MapStopAnimate(bToFinish);
	}

	public int SetZoomScale(int iX, int iY, float fScale) {

		return AndroidJni.SetZoomScale(iX, iY, fScale);
	}

	public boolean setMapCenter(float x, float y, boolean bRefresh) {
		AndroidJni.SetMapCenter(x, y, bRefresh);
		return true;
	}

	/**
	 * 设置当前位置.
	 * 
	 * @param pos
	 *            当前的经纬度.
	 * @param bRefresh
	 *            是否刷新.
	 */
	public void setMapCenter(GeoPoint pos, boolean bRefresh) {
		// Converts the GeoPoint to the engine's float coordinates before centering.
		float x = GeoPointEx.getfX(pos);
		float y = GeoPointEx.getfY(pos);
		AndroidJni.SetMapCenter(x, y, bRefresh);

	}

	public PointF getMapCenter() {
		// The native call fills this two-element array with the center's x and y.
		float[] arrxy = new float[2];
		AndroidJni.GetMapCenter(arrxy);

		return new PointF(arrxy[0], arrxy[1]);

	}

	public PointF TestMapOffset(float x, float y) {
		float[] arrPoint = new float[2];
		arrPoint[0] = x;
		arrPoint[1] = y;

		// The array is both input and output. A nonzero return means the engine accepted the
		// offset, possibly adjusted, and wrote it back into the array. A zero return yields null.
		if (AndroidJni.TestMapOffset(arrPoint) != 0) {
			return new PointF(arrPoint[0], arrPoint[1]);
		}
		return null;

	}

	public int SetMapOffset(float x, float y, boolean bRefresh) {
		return AndroidJni.SetMapOffset(x, y, bRefresh);
	}

	public int moveMapOffset(float x, float y, boolean bRefresh) {
		return AndroidJni.MoveMapOffset(x, y, bRefresh);
	}

	public void SetMapRotate(float fangle, boolean bRefresh) {
		AndroidJni.SetMapRotate(fangle, bRefresh);
	}

	public float GetMapRotate() {
		return AndroidJni.GetMapRotate();
	}

	public void SetMapLookDownAngle(float fangle, boolean bRefresh) {
		AndroidJni.SetMapLookDownAngle(fangle, bRefresh);
	}

	public float GetMapLookDownAngle() {
		return AndroidJni.GetMapLookDownAngle();
	}

	public void SetShowLable(boolean bshow) {
		AndroidJni.SetShowLable(bshow);
	}

	public boolean GetShowLable() {
		return AndroidJni.GetShowLable();
	}

	public void ResizeGLScene(int iWidth, int iHeight) {
		mWidth = iWidth;
		mHeight = iHeight;
		// The size is cached first, then the engine is told of the change, and only then is the GL
		// scene itself resized.
		AndroidJni.OnSizeChange(iWidth, iHeight, null, true);
		AndroidJni.ResizeGLScene(iWidth, iHeight);
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/**
	 * Fires the stored callback when the reported type includes the move bit. For example, type 2
	 * or 3 fires it, while 1 (zoom only) and 0 do not.
	 */
	public void animateCallBack(int type) {
		if (type == EMapAnimateType_NONE) {
			return;
		}

		if ((EMapAnimateType_MOVE & type) != 0) {
			if (mMessage != null) {
				// A Message with no target Handler is dropped without notice. The Runnable runs
				// only when no Message is stored.
				if (mMessage.getTarget() != null) {
					mMessage.getTarget().sendMessage(mMessage);
				}
			} else if (mRunnable != null) {
				mRunnable.run();
			}
		}
	}

	/**
	 * The move is always animated, and the callback is recorded afterwards. A later animateTo
	 * replaces both, so passing null for one of them clears it.
	 */
	public void animateTo(PointF point, Message message, Runnable runnable) {
		MoveTo(point, 1);
		mMessage = message;
		mRunnable = runnable;
	}

	public void stopAnimation(boolean jumpToFinish) {
		// Maps the boolean to the native 1/0 flag.
		if (jumpToFinish == true) {
			StopAnimate(1);
		} else {
			StopAnimate(0);
		}
	}

	public void scrollBy(GLProject glProject, int x, int y, int width,
			int height) {
		// A zero drag does nothing and skips all native calls.
		if (x != 0 || y != 0) {
			int[] glPoint1 = new int[2];
			int[] glPoint2 = new int[2];

			// Projects the screen center, and the center shifted by the drag, into GL screen
			// space. For example, with an 800x600 view and x=10, y=0 the points are (400,300) and
			// (410,300), and their difference becomes the offset.
			glProject.Screen2GLScreen(width / 2, height / 2, glPoint1);
			glProject
					.Screen2GLScreen(width / 2 + x, height / 2 + y, glPoint2);
			float iX = glPoint2[0] - glPoint1[0];
			float iY = glPoint2[1] - glPoint1[1];
			// If the engine rejects the offset, a zero move is still issued with refresh, so the
			// view redraws.
			PointF pt = TestMapOffset(iX, iY);
			if (pt != null) {
				moveMapOffset(pt.x, pt.y, true);
			} else {
				moveMapOffset(0, 0, true);
			}
		}
	}
}
