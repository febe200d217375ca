package com.ixtemex.android.common.util.log;

/**
 * Tag names for IxtemexLogger. A tag reaches the console only if it is also listed in
 * IxtemexLogger.showTags, so a new constant must be added there too.
 */
public class LogTags {

	public final static String fragmentNamesKey = "fragmentNames";
	public final static String fragmentStacksKey = "fragmentStacks";
	public final static String showFragmentStackKey = "showFragmentAndArrangeStack";
	public final static String ixtemexProtocolKey = "ixtemexProtocol";
	public final static String fragmentLifecycleKey = "fragment_Lifecycle";
	public final static String styleDataFactoryKey = "style_data_factory"; // 首页风格数据的数据工厂
	public final static String dynamicModuleKey = "dynamic_module"; // 动态模块相关
	public final static String yiniutest = "yiniutest"; // 测试相关

	public final static String yiniupush = "yiniupush";// 推送相关

	/**
	 * The string value is what shows in logs and log file names, so editing it renames the tag.
	 */
	public final static String ixtemexUrlExecuteKey ="ixtemexUrlExcute";//url执行情况相关

	public final static String ixtemexWebContentUrlKey ="ixtemexWebContentUrl";//webview加载链接相关
	public final static String ixtemexSplashBannerKey ="ixtemexSplashBanner";//loading-banner广告加载相关

	public final static String dynamicHomePageKey ="dynamic_home_page";//动态首页相关
	public final static String fragmentPerformanceKey ="fragment_performance";//fragment性能相关
	public final static String fragmentStacksRestoreKey ="fragmentStacks_Restore";//fragment重建相关
}
