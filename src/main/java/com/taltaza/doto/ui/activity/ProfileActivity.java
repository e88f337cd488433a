/*
 * Shows a user's profile header and their documents from Realm in a scrolling list, asking the
 * server for further pages as the list reaches its end. onCreate runs initData, initViews,
 * initAdapter and initPaginate in that order: Realm and the queries must exist before the adapter
 * wraps them, and the adapter must be set before Paginate attaches to the list. The loading flag,
 * cursor and last page size, set by onLoadMore, onPageLoaded and showError, are what Paginate
 * reads to decide whether to ask for more. Scrolling fades the toolbar and status bar strip from
 * transparent to the toolbar color.
 */
package com.taltaza.doto.ui.activity;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltaza.doto.R;
import com.taltaza.doto.adapter.ProfileAdapter;
import com.taltaza.doto.api.ApiFactory;
import com.taltaza.doto.api.DotoApi;
import com.taltaza.doto.db2.DocRepository;
import com.taltaza.doto.db2.UserRepository;
import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.model.table.User;
import com.taltaza.doto.presenter.ProfileTimelinePresenter;
import com.taltaza.doto.ui.base.BaseActivity;
import com.taltaza.doto.util.CommonUtils;
import com.taltaza.doto.view.LoadableView;
import com.taltaza.doto.widget.observableScroll.ObservableRecyclerView;
import com.taltaza.doto.widget.observableScroll.ObservableScrollCallbacks;
import com.taltaza.doto.widget.observableScroll.ScrollColorUtils;
import com.taltaza.doto.widget.observableScroll.ScrollState;
import com.paginate.Paginate;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class ProfileActivity extends BaseActivity implements LoadableView,
        ObservableScrollCallbacks, Paginate.Callbacks {
    /**
     * Package-visible so ProfileChangeListener can refresh it when the docs query changes.
     */
    ProfileAdapter adapter;
    /**
     * Scroll distance in pixels at which the toolbar becomes fully opaque.
     */
    private int scrollThreshold;
    private int toolbarColor;
    /**
     * Set when a page request starts and cleared by onPageLoaded or showError; Paginate does not
     * call onLoadMore while it is true.
     */
    private boolean loading = false;

    private DotoApi api;
    private String userId;
    private User user;
    /**
     * Paging cursor from the last onPageLoaded; null before the first page and passed as is to
     * loadPage.
     */
    private String cursor;
    /**
     * Size of the last page received, starting at 0.
     */
    private int loadedCount;

    private ProfileTimelinePresenter loader;
    /**
     * Live Realm query of this author's docs; the adapter reads it directly, so it stays usable
     * only while realm is open.
     */
    private RealmResults<Doc> docs;

    private Paginate paginate;

    private Realm realm;

    private RealmChangeListener docsListener;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_status_bar)
    ImageView img_status_bar;
    @Bind(R.id.recycler_view)
    ObservableRecyclerView recyclerView;

    /**
     * Opens the default Realm that onDestroy closes; the user and docs lookups both read from that
     * one instance.
     */
    private void initData() {
        userId = getIntent().getStringExtra(CommonUtils.EXTRA_USER_ID);
        realm = Realm.getDefaultInstance();
        user = new UserRepository(realm).findUser(userId);
        docs = new DocRepository(realm).getDocsByAuthor(userId);

        api = ApiFactory.createApi(DotoApi.class);
        loader = new ProfileTimelinePresenter(api, this, userId);

        // The offset becomes scrollThreshold and the color is the one onScrollChanged fades the
        // toolbar into.
        Resources resources = getResources();
        scrollThreshold = resources.getDimensionPixelOffset(2131230750);
        toolbarColor = resources.getColor(2131427358);
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On KitKat and later the toolbar gets a top margin of the status bar height and
        // img_status_bar is sized to exactly that height, so the strip fills the space above the
        // toolbar; the cast needs the toolbar's parent to be a FrameLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
            lp.topMargin = CommonUtils.getStatusBarHeight(this);
            toolbar.setLayoutParams(lp);
            int statusBarHeight = CommonUtils.getStatusBarHeight(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            img_status_bar.setLayoutParams(params);
        }
        // The title starts blank and the toolbar fully transparent at alpha 0; onScrollChanged
        // raises both as the list scrolls.
        getSupportActionBar().setTitle(" ");
        toolbar.setBackgroundColor(ScrollColorUtils.withAlpha(0, toolbarColor));

        recyclerView.setLayoutManager(createLinearLayoutManager(ORIENTATION_VERTICAL));
        // Scroll events come back to onScrollChanged for the toolbar fade.
        recyclerView.setScrollViewCallbacks(this);
    }

    private void initAdapter() {
        // Every change to the docs query makes ProfileChangeListener redraw the whole adapter.
        docsListener = new ProfileChangeListener(this);
        docs.addChangeListener(docsListener);

        adapter = new ProfileAdapter(this, user, docs);
        recyclerView.setAdapter(adapter);
        // The first load starts only after the adapter and change listener are in place.
        loader.start();
    }

    private void initPaginate() {
        // Unbinds any earlier paginator first, so repeated calls leave just one attached to the
        // list.
        if (paginate != null) paginate.unbind();
        // With a trigger threshold of 0, more is requested only when the last item is reached, and
        // a loading row sits at the end while more data is expected.
        paginate = Paginate.with(recyclerView, this).setLoadingTriggerThreshold(0)
                .addLoadingListItem(true).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968605);
        CommonUtils.setTranslucentStatusBar(this);
        // Binding must follow setContentView so the views exist, and precede the init methods,
        // which use the bound fields.
        ButterKnife.bind(this);

        initData();
        initViews();
        initAdapter();
        initPaginate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm opened in initData, with the live docs and their listener.
        realm.close();
    }

    @Override
    public void showLoading(String message) {
        // Only the flag changes; the message is not shown.
        loading = true;
    }

    @Override
    public void showTip(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        // Clearing the flag lets Paginate ask again; the message goes only to the log.
        loading = false;
        AppLogger.error(message);
    }

    /**
     * With loadedCount 20 this returns false and paging continues; with 7, or the initial 0 before
     * any page, it returns true.
     */
    @Override
    public boolean hasLoadedAllItems() {
        // 返回数量不足一页即视为全部加载完毕
        return loadedCount < 20;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onLoadMore() {
        // The flag is set before the request so Paginate does not fire again until the page
        // arrives; the first request passes a null cursor.
        loading = true;
        loader.loadPage(cursor);
    }

    @Override
    public void onPageLoaded(int pageSize, String cursor) {
        loading = false;
        // The page size and next cursor are kept for the following hasLoadedAllItems check and
        // onLoadMore.
        loadedCount = pageSize;
        this.cursor = cursor;
        // 不足一页时去掉列表末尾的加载行
        paginate.setHasMoreDataToLoad(!hasLoadedAllItems());
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Alpha grows linearly with scroll and caps at 1: with a scrollThreshold of 200, scrollY
        // 50 gives 0.25 and anything from 200 up gives 1.
        float alpha = Math.min(1, (float) scrollY / scrollThreshold);
        int color = ScrollColorUtils.withAlpha(alpha, toolbarColor);
        toolbar.setBackgroundColor(color);
        // Below full opacity the strip takes the same partial color as the toolbar; at full
        // opacity the nickname appears and the strip gets the solid color.
        if (alpha < 1.0f) {
            toolbar.setTitle(" "); // 未完全不透明时不显示标题
            img_status_bar.setBackgroundColor(ScrollColorUtils.withAlpha(alpha, toolbarColor));
        } else {
            toolbar.setTitle(user.getNickname());
            img_status_bar.setBackgroundColor(toolbarColor);
        }
    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState) {

    }

    @Override
    public void onDownMotionEvent() {

    }
}
