/*
 * Application entry point: it publishes the application context, registers one implementation per
 * core interface with CoreFactory, then starts a query through the artist-name core it has just
 * registered. onCreate sets the static context and BasicConfig's context first, then runs
 * registerCores, and only then looks up a core, so the lookup follows the registration of its
 * interface. registerCores is protected, so a subclass can change which implementations get
 * registered.
 */
package com.yy.mobile;

import android.app.Application;
import android.content.Context;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ui.turntable.core.ChannelTurntableCoreImpl;
import com.yy.mobile.ui.turntable.core.IChannelTurntableCore;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.Proxy.ILivePluginProxy;
import com.yymobile.core.Proxy.LivePluginProxyImpl;
import com.yymobile.core.artistname.ArtistNameCoreImpl;
import com.yymobile.core.artistname.IArtistNameCore;
import com.yymobile.core.authv.AuthVCoreImpl;
import com.yymobile.core.authv.IAuthVCore;
import com.yymobile.core.mobilelive.ILivePluginCore;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.LivePluginCoreImpl;
import com.yymobile.core.mobilelive.MobileLiveCoreImpl;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.profile.ProfileCoreImpl;
import com.yymobile.core.statistic.HiidoStatisticNewCoreImpl;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.SubscribeCoreImpl;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserCoreImpl;
import com.yymobile.core.utils.ConnectivityCoreImpl;
import com.yymobile.core.utils.IConnectivityCore;
import com.yymobile.core.vip.IVipCore;
import com.yymobile.core.vip.VipCoreImpl;
import com.yymobile.core.channel.ChannelLinkCoreImpl;
import com.yymobile.core.channel.IChannelLinkCore;
import com.yymobile.core.jscallmethod.IJsMethodPluginCore;
import com.yymobile.core.jscallmethod.JsMethodPluginCoreImpl;
import com.yymobile.core.media.IMediaCore;
import com.yymobile.core.media.MediaCoreImpl;
import com.yymobile.core.messagenotifycenter.IMessageNotifyCenterCore;
import com.yymobile.core.messagenotifycenter.MessageNotifyCenterCoreImpl;
import com.yymobile.core.pay.IPayCore;
import com.yymobile.core.pay.PayCoreImpl;
import com.yymobile.core.statistic.HiidoStatisticCoreImpl;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.tieba.ITiebaCore;
import com.yymobile.core.tieba.TiebaCoreImpl;
import com.yymobile.core.webbus.IWebBusCore;
import com.yymobile.core.webbus.WebBusCoreImpl;

/**
 * The application: sets the app context for everyone and registers the core implementations.
 */
public class YYMobileApp extends Application {

    private static final String TAG = "YYMobileApp";

    /**
     * Static handle to the application object, assigned in onCreate and null until then.
     */
    public static Context gContext;

    @Override
    public void onCreate() {
        // The framework's own setup runs before any of the app's.
        super.onCreate();
        gContext = this;
        // BasicConfig keeps the application context of this object. BasicConfig.getLogDir needs it
        // and returns null while it is unset.
        BasicConfig.getInstance().setAppContext(this);
        // Runs after both context assignments, so constructors called here can already read either
        // of them.
        registerCores();
        // the anchors' stage names, kept from the start so that a page shows them at its first open
        CoreFactory.getCore(IArtistNameCore.class).queryUserArtistNameInfo(null);
        // Logged last, after the cores are registered and the query has been started.
        MLog.info(TAG, "onCreate, package = " + getPackageName());
    }

    /**
     * Registers every core implementation with CoreFactory, one
     * {@code CoreFactory.registerCore(IXxxCore.class, new XxxCoreImpl());} line each.
     */
    protected void registerCores() {
        // Each line pairs one interface key with a fresh implementation instance, created once
        // here when the application starts.
        CoreFactory.registerCore(IUserCore.class, new UserCoreImpl());
        CoreFactory.registerCore(IProfileCore.class, new ProfileCoreImpl());
        CoreFactory.registerCore(ISubscribeCore.class, new SubscribeCoreImpl());
        CoreFactory.registerCore(IArtistNameCore.class, new ArtistNameCoreImpl());
        CoreFactory.registerCore(IAuthVCore.class, new AuthVCoreImpl());
        CoreFactory.registerCore(IMobileLiveCore.class, new MobileLiveCoreImpl());
        CoreFactory.registerCore(ILivePluginCore.class, new LivePluginCoreImpl());
        CoreFactory.registerCore(ILivePluginProxy.class, new LivePluginProxyImpl());
        // Two statistic cores are registered under separate interfaces: IHiidoStatisticNewCore
        // here and IHiidoStatisticCore below.
        CoreFactory.registerCore(IHiidoStatisticNewCore.class, new HiidoStatisticNewCoreImpl());
        // The only implementation here built with an argument, which is this application object.
        CoreFactory.registerCore(IConnectivityCore.class, new ConnectivityCoreImpl(this));
        CoreFactory.registerCore(IVipCore.class, new VipCoreImpl());
        CoreFactory.registerCore(IHiidoStatisticCore.class, new HiidoStatisticCoreImpl());
        CoreFactory.registerCore(IJsMethodPluginCore.class, new JsMethodPluginCoreImpl());
        CoreFactory.registerCore(IWebBusCore.class, new WebBusCoreImpl());
        CoreFactory.registerCore(IChannelLinkCore.class, new ChannelLinkCoreImpl());
        CoreFactory.registerCore(IPayCore.class, new PayCoreImpl());
        CoreFactory.registerCore(IMessageNotifyCenterCore.class, new MessageNotifyCenterCoreImpl());
        CoreFactory.registerCore(IChannelTurntableCore.class, new ChannelTurntableCoreImpl());
        CoreFactory.registerCore(ITiebaCore.class, new TiebaCoreImpl());
        CoreFactory.registerCore(IMediaCore.class, new MediaCoreImpl());
    }
}
