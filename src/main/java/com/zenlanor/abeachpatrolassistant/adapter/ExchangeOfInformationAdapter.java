/*
 * Feeds a RecyclerView list that mixes two row kinds: shared posts (ViewShare.ResultBean, view
 * type 0) and comment rows (ViewShare.ResultBean.CommentsBean, view type 1) placed under them.
 * convert picks the layout branch from the holder's view type and casts the item to match, so each
 * data entry must be of the class its type implies. A post row wires three actions. Tapping a
 * picture hands the URL list to a photo viewer through a sticky EventBus event. The comment button
 * opens an input popup whose send posts the comment to the server and inserts a comment row
 * directly under the post. The like button sends an upvote and raises the shown count.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.like.LikeButton;
import com.like.OnAnimationEndListener;
import com.like.OnLikeListener;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.mode.bean.Comment;
import com.zenlanor.abeachpatrolassistant.mode.bean.Upvote;
import com.zenlanor.abeachpatrolassistant.mode.bean.UserLogin;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewShare;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.exchange.ImageUrlExchange;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.PhotoViewerActivity;
import com.zenlanor.abeachpatrolassistant.utils.WLog;
import com.zenlanor.abeachpatrolassistant.widget.NineGridTestLayout;
import com.zenlanor.abeachpatrolassistant.widget.popup.EditTextMessagePopup;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.observers.DefaultObserver;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 信息交流
 */
public class ExchangeOfInformationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Comment rows use the same value as TYPE_LEVEL_1, so the constructor registers item_comment
     * under view type 1.
     */
    public static final int TYPE_COMMENT = 1;
    /**
     * Holds the Activity given to the constructor; it is cast back to Activity when the comment
     * popup is built.
     */
    private Context mContext;

    public ExchangeOfInformationAdapter(Activity context, @Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_exchange_of_information);
        addItemType(TYPE_COMMENT, R.layout.item_comment);
        mContext = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        // The view type follows each item's MultiItemEntity type as registered in the constructor,
        // and the cast in each branch relies on that match.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0: {
                ViewShare.ResultBean viewShare = (ViewShare.ResultBean) item;
                CircleImageView view = helper.getView(R.id.eoi_head_portrait);
                TextView number = helper.getView(R.id.number_updata);
                // The count comes from the item's stored upvote value; appending "" turns the
                // number into text.
                number.setText(viewShare.getUpvote() + "");
                TextView mEoiName = helper.getView(R.id.eoi_name);
                mEoiName.setText(viewShare.getShareUser());

                TextView eoi_area_name = helper.getView(R.id.eoi_area_name);
                eoi_area_name.setText(viewShare.getAreaName());

                TextView mEoiMessage = helper.getView(R.id.eoi_message);
                mEoiMessage.setText(viewShare.getContent());

                // With null pictures the grid is not touched at all, but an empty list is still
                // passed to it.
                List<String> pics = viewShare.getPics();
                if (pics != null) {
                    NineGridTestLayout mLayoutNineGrid = helper.getView(R.id.layout_nine_grid);
                    mLayoutNineGrid.setUrlList(pics);
                    mLayoutNineGrid.init(new NineGridTestLayout.onClickImageLike() {
                        @Override
                        public void click(int position, String url, List<String> urlList) {
                            ImageUrlExchange imageUrlExchange = new ImageUrlExchange(urlList, position);
                            // The event is posted sticky and before the activity starts, so
                            // PhotoViewerActivity can still receive the URL list and the tapped
                            // position once it subscribes.
                            EventBus.getDefault().postSticky(imageUrlExchange);
                            mContext.startActivity(new Intent(mContext, PhotoViewerActivity.class));
                        }
                    });
                }

                LikeButton mThumbButton = helper.getView(R.id.thumb_button);
                TextView mEoiComment = helper.getView(R.id.eoi_comment);
                // A new popup is built each time the row is bound, and only this row's click
                // listener uses it.
                EditTextMessagePopup editTextMessagePopup = new EditTextMessagePopup((Activity) mContext);
                mEoiComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The input is cleared before showing, and the send listener is set again
                        // on every click, so each send acts on the post bound to this row.
                        editTextMessagePopup.getInputView().setText("");
                        editTextMessagePopup.showPopupWindow();
                        editTextMessagePopup.setOnSendListen(new EditTextMessagePopup.OnSendListen() {
                            @Override
                            public void Send() {
                                EditText inputView = editTextMessagePopup.getInputView();
                                String trim = inputView.getText().toString().trim();
                                String userName, userId;
                                UserLogin.ResultBean user = User.getUser();
                                // Blank or whitespace-only input, or no logged-in user, sends
                                // nothing and adds no row.
                                if (!TextUtils.isEmpty(trim) && user != null) {
                                    // The trimmed text is echoed in a toast before the request is
                                    // made.
                                    ToastUtils.showLong(trim);
                                    userName = user.getUserName();
                                    userId = user.getUserId();

                                    // The request map is built from the user id, the post's share
                                    // id and the trimmed text.
                                    Map<String, String> comment = MapApi.getComment(userId, viewShare.getShareId(), trim);
                                    // The server result does not affect the list; the comment row
                                    // below is added at once, and a failed request is told in a
                                    // toast.
                                    NETServiceManager.getAppZjmsService().getComment(comment)
                                            .compose(SchedulerTransformer.transformer())
                                            .safeSubscribe(new DefaultObserver<Comment>() {
                                                @Override
                                                public void onNext(Comment comment) {
                                                    WLog.e("评论");
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    ToastUtils.showLong(e.toString());
                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            });

                                    // The local comment row carries only the text and the sender's
                                    // name.
                                    ViewShare.ResultBean.CommentsBean commentsBean = new ViewShare.ResultBean.CommentsBean(trim, userName);
                                    // Looks up the post's index in the adapter data. -1 means it
                                    // is not there; the request has still been sent, but no row is
                                    // added.
                                    int parentPosition = getParentPosition(viewShare);
                                    if (parentPosition != -1) {
                                        ((ViewShare.ResultBean) getData().get(parentPosition)).addSubItem(commentsBean);
                                        getData().add(helper.getLayoutPosition() + 1, commentsBean);
                                        notifyItemInserted(helper.getLayoutPosition() + 1);
                                    }
                                }
                            }
                        });
                    }
                });
                mThumbButton.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {
                        // The count is first set back to the stored value and becomes that value
                        // plus one only on a successful reply. With a stored 5, the row shows 5
                        // until the reply arrives, then 6.
                        number.setText(viewShare.getUpvote() + "");
                        UserLogin.ResultBean user = User.getUser();
                        if (user != null) {
                            String userId = user.getUserId();
                            Map<String, String> upvote = MapApi.getUpvote(userId, viewShare.getShareId());
                            WLog.e(upvote.toString());
                            // A failed upvote request changes nothing on screen.
                            NETServiceManager.getAppZjmsService().getUpvote(upvote)
                                    .compose(SchedulerTransformer.transformer())
                                    .safeSubscribe(new DefaultObserver<Upvote>() {
                                        @Override
                                        public void onNext(Upvote upvote) {
                                            WLog.e("点赞");
                                            number.setText(viewShare.getUpvote() + 1 + "");
                                            WLog.e(upvote.toString());
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onComplete() {
                                        }
                                    });
                        } else {
                            // With no logged-in user no request is sent, and the stored count
                            // stays shown.
                            WLog.e("空");
                        }

                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {
                        // Unliking only logs; no request is sent and the count is not lowered.
                        WLog.e("unLiked");
                    }
                });

                mThumbButton.setOnAnimationEndListener(new OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd(LikeButton likeButton) {

                    }
                });
                break;
            }
            case TYPE_COMMENT: {
                ViewShare.ResultBean.CommentsBean commentsBean = (ViewShare.ResultBean.CommentsBean) item;
                // The reviewer name and a colon are set in a small blue font, followed by the
                // content in the normal style. For reviewer "A" and content "ok" the row reads "A:
                // ok", with "A:" small and blue.
                helper.setText(R.id.comment_text, Html.fromHtml("<font color='#6cb4fc'><small><small>" + commentsBean.getReviewer() + ":</small></small></font> " + commentsBean.getContent()));
                break;
            }
            default:
                break;
        }
    }
}
