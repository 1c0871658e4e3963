/*
 * An AWT panel that shows measurement records for up to four ECs (0 to 3) and addresses 0 to 100,
 * and refreshes them on a background thread. start() builds per-EC address types and display
 * names, then starts run(), which asks Master for load 2201 and then for refresh 2202 every 60 s
 * while auto update is on. setXml() fills the shared data tables and alarm and filter counts, and
 * endKick() re-enables the controls and calls renewView(), which lays the visible record panels
 * out two to a row. The Kick field ties them together: run() loops only while its own thread is
 * still Kick, and stop() or a new thread ends it.
 */
package g50;

import g50.apl.AlarmStatusRecord;
import g50.apl.BaseRecord;
import g50.apl.DdcAlarmStatusRecord;
import g50.apl.FilterStatusRecord;
import g50.apl.McNameRecord;
import g50.apl.McRecord;
import g50.apl.OcNameRecord;
import g50.apl.OcRecord;
import g50.image.ImageManager;
import g50.parts.AlarmCountPanel;
import g50.parts.AppletDialogInterface;
import g50.parts.AutoManualSwitch;
import g50.parts.EcSelector;
import g50.parts.FilterCountPanel;
import g50.parts.G50Color;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PanelSelectorInterface;
import g50.parts.PushPanelInterface;

import java.applet.AppletContext;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * 計測条件設定モニター画面
 */
public class MeasureConditionSettingsPanel
    extends        Panel
    implements     Runnable,
                   PushPanelInterface,
                   PanelSelectorInterface,
                   AppletDialogInterface,
                   ActionListener
    {
/* ------------------------------------------------------------------------ */
// 共有宣言

/** オブジェクト定数 ******************************************************* */
    // アプレットダイアログ
    private static final int DIALOG_FUNCTION_RESTRICT_I = 0;
    // アプレットダイアログ番号の終端
    private static final int DIALOG_END_INDEX = 1;
    // MCt.センサの最大数
    private static final int MCT_SENSOR_MAX = 2;
    // MCt.センサタグ
    private static final String[] SENSOR_KEY = { "Sensor1", "Sensor2" };
    // MCt.警報表示-HIタグ
    private static final String[] SIGN_HI_KEY = { "AlarmSignHi1", "AlarmSignHi2" };
    // MCt.警報表示-LOタグ
    private static final String[] SIGN_LO_KEY = { "AlarmSignLo1", "AlarmSignLo2" };
    // MCt.センサ明細タグ
    private static final String[] SENSOR_VALUE_KEY = { "SensorValue1", "SensorValue2" };
    // MCp.Unit最大数
    private static final int MCP_UNIT_MAX = 4;
    // MCp.Unitタグ
    private static final String[] UNIT_KEY = { "Unit1", "Unit2", "Unit3", "Unit4" };
    // MCp.明細タグ
    private static final String[] METER_VALUE_KEY = { "MeterValue1", "MeterValue2", "MeterValue3", "MeterValue4" };
    // 名称数字JAVAINDEX(MCname)
    private static final int NAME_KEY_I[] = { 1, 2, 3, 4 };
    // アドレス下限(計測記録)
    private static final int ADDRESS_ZERO = 0;

    /**
     * Holds every control; setOpeEnabled toggles this panel to block input while a load is
     * running.
     */
    private Panel                            panelBase;
    private EcSelector                       ecSelector;
    /**
     * Indexed [address 0..50][unit 0..3]; all are created hidden in init and renewView shows only
     * those with data, placing them by hand.
     */
    private MeasureConditionRecordPanel      mcRecordPanel[][] = new MeasureConditionRecordPanel[51][4];
    /**
     * Indexed by address-50, so only slots 1..50 are filled, one for each address 51..100.
     */
    private OCConditionRecordPanel           ocRecordPanel[]   = new OCConditionRecordPanel[51];
    private Panel                            panelScroll;
    private ScrollPane                       scrollPane;
    private NewPushPanel                     pushPanelUpdate;
    private AutoManualSwitch                 panelSelectorRenew;
    private NewAppletDialog                  appletDialogPanel;
    private AlarmCountPanel                  alarmCountPanel;
    private FilterCountPanel                 filterCountPanel;
    /**
     * Indexed [EC][address]: TRUE marks an MCt at 1..50 or an enabled OC at 51..100, FALSE marks
     * an MCp (and address 0 of EC 0), and null means renewView skips the address. Entries are only
     * ever set here, never cleared.
     */
    private Boolean[][]                      McOcList          = new Boolean[4][101];
    /**
     * Indexed [EC][address]; setXml merges new keys into these tables rather than replacing them,
     * so a key kept from an earlier call stays until it is overwritten.
     */
    private Hashtable[][]                    MeasureDataAA     = new Hashtable[4][101];
    /**
     * Indexed [EC][address][unit]. start fills it from the name records, or from a resource text
     * plus the address and unit when a name is blank.
     */
    private String[][][]                     McNameList        = new String[4][51][4];
    private String[][]                       OcNameList        = new String[4][51];
    /**
     * Slot 0 is always "OFF"; slots 1..3 hold the signals that setXml receives for EC 1..3, with
     * null stored as "OFF".
     */
    private String[]                         CommErrorEc       = new String[4];
    /**
     * Replaced wholesale by each setXml call; renewView reads its "ErrorSign" entry for every
     * address it shows except 0.
     */
    private Hashtable[][]                    MnetDataAA        = new Hashtable[4][101];
    /**
     * Scroll offset saved for each EC so switching ECs in the selector returns to where the user
     * left that EC.
     */
    private int[]                            scrollPositionY   = new int[4];
    /**
     * EC drawn by the last renewView; actionPerformed uses it to save the scroll offset of the EC
     * being left.
     */
    private int                              EcNo;
    private ResourceBundle                   Resource;
    private Settings                         Master;
    private Sharer                           SharerData;
    /**
     * Acts as the run token: a thread keeps looping only while it is this value, so setting it to
     * null or to a new thread ends the old loop.
     */
    private volatile Thread                           Kick;
    private FunctionDialogUtil               functionDialogUtil;
    /**
     * Both counts are rebuilt by the snapshot setXml and only shown on the next renewView.
     */
    private int                              AlarmStatusCount;
    private int                              FilterSignCount;
    /**
     * Set by start; "OFF" makes the snapshot setXml leave FilterSignCount at 0.
     */
    private String                           filterSign;


/* ------------------------------------------------------------------------ */
/**
 * コンストラクタ
 *
 * @param width   パネル幅
 * @param height  パネル高さ
 * @param Master  制御クラス
 */
public MeasureConditionSettingsPanel(
    int         width,
    int         height,
    Settings    Master)
    {
    // A null layout means every child is placed with setLocation or setBounds, as init and
    // renewView do.
    setLayout(null);
    setBackground(G50Color.Back);
    setSize(width, height);
    this.Master = Master;
    }


/* ------------------------------------------------------------------------ */
/**
 * 初期化
 *
 * @param locale  国別設定クラス
 */
public void init(Locale locale){
    // リソースの設定
    ResourceBundle Resource = ResourceBundle.getBundle("g50.resource.McMonitor", locale);
    // Kept in a field because start and renewView-era lookups (names, fallback captions) need it
    // after init returns.
    this.Resource = Resource;

    // 大きさの取得
    int width = getSize().width;
    int height = getSize().height;

    // ベースパネルの配置
    panelBase = new Panel();
    panelBase.setSize(width, height);
    panelBase.setLayout(null);
    panelBase.setBackground(G50Color.Back);
    add(panelBase);

    // 日本語/英語フォントの設定
    String FontName  = Resource.getString("Resource_FontName");
    // Integer.parseInt throws NumberFormatException if the resource text is not a whole number,
    // which aborts init.
    int FontSizeLarge = Integer.parseInt(Resource.getString("Resource_FontSize_Large"));
    Font FontL = new Font(FontName, Font.PLAIN, FontSizeLarge);

    // コントロールの配置（上段）
    int y = 0;
    // Top-row controls run left to right from x=5: each one advances x by its width plus a gap
    // (20, 50, then 30 px).
    int x = 5;
    // 更新ボタンの配置
    String     caption;
    Image      images;
    caption    = Resource.getString("Resource_Update");
    images     = ImageManager.get("bullet2.gif");
    // Passing this as listener routes presses to PushPanelPress, which compares the source with
    // pushPanelUpdate.
    pushPanelUpdate = new NewPushPanel(this, 1, caption, FontL, images);
    pushPanelUpdate.setBounds(x, y, pushPanelUpdate.getWidth(), pushPanelUpdate.getHeight());
    panelBase.add(pushPanelUpdate);
    x += (pushPanelUpdate.getWidth()) + 20;
    // 自動更新スイッチの配置
    String[]   captions;
    Image      imagesG;
    captions   = new String[2];
    captions[0] = Resource.getString("Resource_Auto");
    captions[1] = Resource.getString("Resource_Manual");
    images     = ImageManager.get("bullet3.gif");
    imagesG    = ImageManager.get("bullet3_g.gif");
    // Choice 0 is auto and 1 is manual; PanelSelectorPress and run rely on that numbering.
    panelSelectorRenew = new AutoManualSwitch(captions, images, imagesG, FontL, this);
    panelSelectorRenew.setLocation(x, y);
    panelBase.add(panelSelectorRenew);
    x += panelSelectorRenew.getWidth() + 50;
    // FilterSignCountパネルの配置
    filterCountPanel = new FilterCountPanel();
    filterCountPanel.setLocation(x, y);
    panelBase.add(filterCountPanel);
    x += filterCountPanel.getSize().width + 30;
    // AlarmCountパネルの配置
    alarmCountPanel = new AlarmCountPanel();
    alarmCountPanel.setLocation(x, y);
    panelBase.add(alarmCountPanel);

    // コントロールの配置（下段）
    // scrollPaneの配置
    panelScroll = new Panel();
    panelScroll.setLayout(null);
    panelScroll.setBackground(G50Color.Back);
    panelScroll.setLocation(0, 0);
    // One hidden panel per address and unit is made up front, so renewView only moves, fills and
    // shows existing panels.
    for ( int address = 0; address <= 50; address++ ){
        for ( int mcpI = 0; mcpI < MCP_UNIT_MAX; mcpI++ ){
            mcRecordPanel[address][mcpI] = new MeasureConditionRecordPanel(Resource);
            mcRecordPanel[address][mcpI].setVisible(false);
            panelScroll.add(mcRecordPanel[address][mcpI]);
            }
        }
    // address-50 maps 51..100 onto slots 1..50, matching how start and renewView index OcNameList
    // and ocRecordPanel.
    for ( int address = 51; address <= 100; address++ ){
        ocRecordPanel[address-50] = new OCConditionRecordPanel(Resource);
        ocRecordPanel[address-50].setVisible(false);
        panelScroll.add(ocRecordPanel[address-50]);
        }
    scrollPane = new ScrollPane();
    scrollPane.setBackground(G50Color.Back);
    // The pane starts 30 px down, below the top-row controls, and its height is shrunk by the same
    // 30 px to fit the panel.
    scrollPane.setBounds(20, 30, 830, height-30);
    scrollPane.getVAdjustable().setUnitIncrement(20);
    scrollPane.add(panelScroll);
    scrollPane.setScrollPosition(0, 0);
    panelBase.add(scrollPane);
    
    // EC選択ボタン配置
    Image[][] selector_images = new Image[4][3];
    String[][] imageNames = EcSelector.getImageFiles();
    for ( int i = 1; i <= 3; i ++ ){
        for ( int j = 0; j < 3; j++ ){
            selector_images[i][j] = ImageManager.get(imageNames[i][j]);
            }
        }
    ecSelector = new EcSelector(selector_images);
    // Right-aligns the selector so its right edge sits at x=850, just past the scroll pane's edge
    // (20+830).
    ecSelector.setLocation(850 - ecSelector.getSize().width, 5);
    // Choosing an EC calls actionPerformed, which saves the scroll offset and redraws for the new
    // EC.
    ecSelector.addActionListener(this);
    ecSelector.setVisible(false);
    panelBase.add(ecSelector);
    
    // アプレット用ダイアログパネルの配置
    appletDialogPanel = new NewAppletDialog(FontName, Font.PLAIN, FontSizeLarge-2, width, 100, this);
    appletDialogPanel.setVisible(false);
    // Adding at index 0 puts the dialog first in the container's child list, which AWT paints on
    // top of panelBase.
    add(appletDialogPanel, 0);
    functionDialogUtil = new FunctionDialogUtil(locale);
    }

/* ------------------------------------------------------------------------ */
/**
 * 操作可能設定
 *
 * @param operative  false:操作不可／true:操作可能
 */
private void setOpeEnabled(boolean operative){
    panelBase.setEnabled(operative);
    }


/* ------------------------------------------------------------------------ */
/**
 * タスク起動
 *
 * @param unit             温度単位
 * @param mcRecord         MCレコード(EC別)
 * @param mcNameRecord     MC名称レコード(EC別)
 * @param internalMCName   内部計測名称
 * @param ocRecord         OCレコード(EC別)
 * @param ocNameRecord     OC名称レコード(EC別)
 * @param functionList     ファンクションリスト
 * @param ecIsNotOriginal  EC選択可否
 * @param FilterSign       フィルターサイン設定
 * @param sharerData       共有データ
 * @param url              URL
 * @param context          アプレットコンテキスト
 */
public void start(
    String                          unit,
    McRecord                        mcRecord[][],
    McNameRecord                    mcNameRecord[][],
    String                          internalMCName[],
    OcRecord                        ocRecord[][],
    OcNameRecord                    ocNameRecord[][],
    Hashtable                       functionList,
    boolean[]                       ecIsNotOriginal,
    String                          FilterSign,
    Sharer                          sharerData,
    URL                             url,
    AppletContext                   context)
    {
    // Input stays disabled until endKick handles a successful 2201 load.
    setOpeEnabled(false);
    String caption;

    // EC選択ボタンの設定
    if (ecIsNotOriginal[0] == false) {
        int ecNo = 0;
        for (int ec = 3; ec >= 1; ec--) {
            ecSelector.setSelectable(ec, ecIsNotOriginal[ec]);
            if (ecIsNotOriginal[ec] == true){
                ecNo = ec;
                }
            }
        ecSelector.setSelected(ecNo);
        ecSelector.setVisible(true);
        }
    else {
        ecSelector.setVisible(false);
        }

    // ファンクションリスト設定
    functionDialogUtil.setFunctionList(functionList);
    // Function 14 decides whether OC entries at addresses 51..100 are read at all; without it they
    // stay unmarked and hidden.
    boolean analyse_enable = functionDialogUtil.isAvailable(14);

    // An EC is skipped unless all four of its record arrays exist; the settings below are
    // rewritten on each EC that passes.
    for (int ec = 0; ec <= 3; ec++) {
        if ( mcRecord[ec] == null )continue;
        if ( mcNameRecord[ec] == null )continue;
        if ( ocRecord[ec] == null )continue;
        if ( ocNameRecord[ec] == null )continue;
        if (sharerData.getAutoUpdate() == true){
            panelSelectorRenew.setSelectNo(0);
            }
        else {
            panelSelectorRenew.setSelectNo(1);
            }
        //共有データ格納
        SharerData = sharerData;
        // 単位の退避
        for ( int address = 0; address <= 50; address++ ){
            for ( int mcpI = 0; mcpI < MCP_UNIT_MAX; mcpI++ ){
                mcRecordPanel[address][mcpI].setTempUnit(unit);
                }
            }

        // Value 1 of the MC record gives the type: "MCt" marks TRUE, "MCp" marks FALSE, and any
        // other text leaves the entry as it was.
        for ( int address = 1; address <= 50; address++ ) {
            if ( mcRecord[ec][address] != null ) {
                caption = mcRecord[ec][address].getValue(1);
                if ("MCt".equals(caption)){
                    McOcList[ec][address] = Boolean.TRUE;
                    }
                else if ("MCp".equals(caption)){
                    McOcList[ec][address] = Boolean.FALSE;
                    }
                for (int mcpI = 0; mcpI < MCP_UNIT_MAX; mcpI++){
                    String suffix = null;
                    try {
                        // A name lookup that throws, such as on a missing name record, is treated
                        // like a blank name.
                        suffix = mcNameRecord[ec][address].getValue(NAME_KEY_I[mcpI]);
                        }
                    catch(RuntimeException e){
                        }
                    // Fallback name is the address caption plus address and unit, e.g. address 12,
                    // unit index 2 gives caption + "12-3".
                    if ((suffix == null) || "".equals(suffix)) {
                        suffix = new StringBuffer()
                            .append(Resource.getString("Resource_Address"))
                            .append(address)
                            .append("-")
                            .append(mcpI+1)
                            .toString();
                        }
                    McNameList[ec][address][mcpI] = suffix;
                    }
                }
            }
        if (analyse_enable) {
            for (int address = 51; address <= 100; address++){
                if ( ocRecord[ec][address-50] != null ) {
                    String sign1 = ocRecord[ec][address-50].getValue(1);
                    String sign2 = ocRecord[ec][address-50].getValue(2);
                    // The OC counts as present when either of its first two values is "ENABLE"; it
                    // is never marked FALSE here.
                    if ( "ENABLE".equals(sign1) || "ENABLE".equals(sign2) ){
                        McOcList[ec][address] = Boolean.TRUE;
                        }
                    String suffix = null;
                    try {
                        suffix = ocNameRecord[ec][address-50].getValue(1);
                        }
                    catch(RuntimeException e){
                        }
                    // Fallback OC name is the address caption plus the address itself, e.g.
                    // caption + "75".
                    if ((suffix == null) || "".equals(suffix)){
                        suffix = new StringBuffer()
                            .append(Resource.getString("Resource_Address"))
                            .append(address)
                            .toString();
                        }
                    OcNameList[ec][address-50] = suffix;
                    }
                }
            }
        alarmCountPanel.setAppletInfo(url, context);
        filterCountPanel.setAppletInfo(url, context);
        }

    // 内部計測名称設定
    for (int mcpI = 0; mcpI < MCP_UNIT_MAX; mcpI++){
        McOcList[0][0] = Boolean.FALSE;
        String suffix = new StringBuffer()
            .append(Resource.getString("Resource_InternalMC"))
            .append(mcpI+1)
            .toString();
        try {
            // A null array or null entry throws here and is caught, so the default caption from
            // above is kept.
            if ( !internalMCName[mcpI].equals("") ){
                suffix = internalMCName[mcpI];
                }
            }
        catch(RuntimeException e){
            }
        McNameList[0][0][mcpI] = suffix;
        }

    filterSign = FilterSign;

    // ファンクション制限ダイアログ表示
    boolean monitor_enable = functionDialogUtil.isAvailable(1);
    boolean function_restrict = functionDialogUtil.restrictDialog(1,
        Resource.getString("Resource_TrendMonitor"), DIALOG_FUNCTION_RESTRICT_I, appletDialogPanel);
    if ( ! monitor_enable ){
        // トレンドモニタ機能未使用
        return;
        }
    // When restrictDialog returns true the task is not started here; CenterButtonPress starts it
    // once the dialog's centre button is pressed.
    if ( ! function_restrict ) {
        // Starts the task only when the selector is hidden or reports a selectable EC.
        if (!ecSelector.isVisible() || ecSelector.isSelectable()) {
            // タスク起動
            Kick = new Thread(this, getClass().getName());
            Kick.start();
            }
        }
    }


/* ------------------------------------------------------------------------ */
/**
 * タスク終了
 */
public void stop(){
    // Clearing Kick first makes run see its thread is no longer the token; interrupt wakes it from
    // its 100 ms sleep. A NullPointerException when no thread was started is swallowed.
    try {
        Thread _kick = Kick;
        Kick = null;
        _kick.interrupt();
        }
    catch (Exception e){
        }
    }


/* ------------------------------------------------------------------------ */
/**
 * Kick終了
 *
 * @param request  リクエスト種別
 * @param ok_flag  完了 true = 正常終了／false = エラー終了
 */
public void endKick(
    int         request,
    boolean     ok_flag)
    {
    // Repaints and waits 300 ms before acting on the result.
    repaintAndSleep();
    switch ( request ){
      // 2201 is the first load requested by run: controls are re-enabled only on success, so a
      // failed first load leaves the screen locked.
      case 2201:
        if ( ok_flag ){
            setOpeEnabled(true);
            // 画面表示
            renewView();
            }
        break;

    // 2202 is a refresh from the button or the 60 s timer: controls come back either way, but the
    // view is redrawn only on success.
    case 2202:
        setOpeEnabled(true);
        if ( ok_flag ){
            // 画面表示
            renewView();
            }
        break;

    default:
        break;
        }
    }


/* ------------------------------------------------------------------------ */
/**
 * 画面表示
 */
private void renewView(){
    Hashtable temp_data;
    String record1 = null;
    String record2 = null;
    String record3 = null;
    String record4 = null;
    String record5 = null;
    String record6 = null;
    int xPosition,yPosition;
    // Counts panels shown so far; slot n goes to column n%2 (x 0 or 400) and row n/2 (75 px apart
    // from y=10), e.g. n=5 gives (400, 160).
    int placeNo = 0;
    int ecNo;

    // Remembered in EcNo so a later EC switch can save this EC's scroll offset.
    ecNo = getEC();
    EcNo = ecNo;
    Hashtable[] measureDataList = MeasureDataAA[ecNo];

    for ( int address = 0; address <= 50; address++) {
        // コントロールクリア
        for ( int mcpI = 0; mcpI < MCP_UNIT_MAX; mcpI++ ){
            // Every unit panel of the address is hidden first so data that vanished since the last
            // draw no longer shows.
            mcRecordPanel[address][mcpI].setVisible(false);
            }
        if ( McOcList[ecNo][address] == null )continue;
        if ( measureDataList[address] == null )continue;
        temp_data = measureDataList[address];                     // アドレス別条件レコード
        // Address 0 is drawn only when marked FALSE, with fixed "OFF" status values, since it has
        // no M-NET error or EC signal.
        if (address == ADDRESS_ZERO){
            // 内部計測表示
            if (Boolean.FALSE.equals(McOcList[ecNo][address])){
                for ( int mcpI = 0; mcpI < MCP_UNIT_MAX; mcpI++ ){
                    record1 = (String)temp_data.get(UNIT_KEY[mcpI]);
                    record2 = (String)temp_data.get(METER_VALUE_KEY[mcpI]);
                    // A unit whose text is empty is skipped; a missing (null) unit is not skipped
                    // here.
                    if ( "".equals(record1) ) {
                        continue;
                        }
                    mcRecordPanel[address][mcpI].setMCpData(record1, record2, "OFF", "OFF");
                    mcRecordPanel[address][mcpI].setMcName(McNameList[ecNo][address][mcpI]);
                    yPosition = 10 + (placeNo/2)*75;
                    xPosition = 400* (placeNo%2);
                    mcRecordPanel[address][mcpI].setLocation(xPosition, yPosition);
                    mcRecordPanel[address][mcpI].setVisible(true);
                    placeNo++;
                    }
                }
            }
        else if ( Boolean.TRUE.equals(McOcList[ecNo][address]) ) {             // MCt.
            // An MCt has two sensors using unit panels 0 and 1; a sensor marked "DISABLE" is
            // skipped and takes no layout slot.
            for (int mctEnd = 0; mctEnd < MCT_SENSOR_MAX; mctEnd++){             
                record1 = (String)temp_data.get(SENSOR_KEY[mctEnd]);
                record2 = (String)temp_data.get(SENSOR_VALUE_KEY[mctEnd]);
                record3 = (String)temp_data.get(SIGN_HI_KEY[mctEnd]);
                record4 = (String)temp_data.get(SIGN_LO_KEY[mctEnd]);
                record5 = CommErrorEc[ecNo];                         // ＬＬＣ有無
                // Requires an M-NET table for this EC and address, as set by setXml, whenever the
                // address has data.
                record6 = (String)MnetDataAA[ecNo][address].get("ErrorSign"); // エラー
                if ( "DISABLE".equals(record1) ) {
                    continue;
                    }
                mcRecordPanel[address][mctEnd].setMCtData(
                    record1, record2, record3, record4, record5, record6);
                mcRecordPanel[address][mctEnd].setMcName(McNameList[ecNo][address][mctEnd]);
                yPosition = 10 + (placeNo/2)*75;
                xPosition = 400* (placeNo%2);
                mcRecordPanel[address][mctEnd].setLocation(xPosition, yPosition);
                mcRecordPanel[address][mctEnd].setVisible(true);
                placeNo++;
                }
            }
        else if ( Boolean.FALSE.equals(McOcList[ecNo][address]) ) {            // MCp
            // An MCp shows up to four meters; as for address 0, only an empty unit text skips a
            // meter.
            for ( int mcpI = 0; mcpI < MCP_UNIT_MAX; mcpI++ ){
                record1 = (String)temp_data.get(UNIT_KEY[mcpI]);
                record2 = (String)temp_data.get(METER_VALUE_KEY[mcpI]);
                record3 = CommErrorEc[ecNo];                       // ＬＬＣ有無
                record4 = (String)MnetDataAA[ecNo][address].get("ErrorSign"); // エラー
                if ( "".equals(record1) ) {
                    continue;
                    }
                mcRecordPanel[address][mcpI].setMCpData(
                    record1, record2, record3, record4);
                mcRecordPanel[address][mcpI].setMcName(McNameList[ecNo][address][mcpI]);
                yPosition = 10 + (placeNo/2)*75;
                xPosition = 400* (placeNo%2);
                mcRecordPanel[address][mcpI].setLocation(xPosition, yPosition);
                mcRecordPanel[address][mcpI].setVisible(true);
                placeNo++;
                }
            }
        }
    for ( int address = 51; address <= 100; address++){
        // コントロールクリア
        ocRecordPanel[address-50].setVisible(false);
        if ( McOcList[ecNo][address] == null )continue;
        if ( measureDataList[address] == null )continue;
        temp_data = measureDataList[address];  // アドレス別条件レコード
        // OC
        record1 = (String)temp_data.get("Measurement");
        record2 = (String)temp_data.get("Power");
        record3 = (String)temp_data.get("MeterValue");
        record4 = (String)temp_data.get("COP");
        record5 = CommErrorEc[ecNo];                       // ＬＬＣ有無
        record6 = (String)MnetDataAA[ecNo][address].get("ErrorSign");  // エラー
        // An OC takes one slot only when its "Measurement" value is "ENABLE"; panel data is passed
        // as meter value, power, then COP.
        if ( "ENABLE".equals(record1) ){
            ocRecordPanel[address-50].setOCData(
                    record3, record2, record4,record5, record6);
            ocRecordPanel[address-50].setOcName(OcNameList[ecNo][address-50]);
            yPosition = 10 + (placeNo/2)*75;
            xPosition = 400* (placeNo%2);
            ocRecordPanel[address-50].setLocation(xPosition, yPosition);
            ocRecordPanel[address-50].setVisible(true);
            placeNo++;
            }
        }
    // Height rounds the slot count up to whole rows, e.g. 5 slots gives 10 + 3*75 = 235; with none
    // shown it is 10.
    yPosition = 10 + ((placeNo+1)/2) * 75;
    panelScroll.setSize(800, yPosition);
    // Scroll to top, lay the pane out again for the new panelScroll size, then restore this EC's
    // saved offset (0 at first).
    scrollPane.setScrollPosition(0,0);
    scrollPane.doLayout();
    scrollPane.setScrollPosition(0,scrollPositionY[ecNo]);
    alarmCountPanel.setCount(AlarmStatusCount);
    filterCountPanel.setCount(FilterSignCount);
    }


/* ------------------------------------------------------------------------ */
/**
 * repaint()後に、指定時間スレッドを止める
 */
private void repaintAndSleep(){
    // The 300 ms pause always runs; an interrupt only shortens it.
    repaint();
    try {
        Thread.sleep(300);
        }
    catch ( InterruptedException exception ) {
        }
    }


/* ------------------------------------------------------------------------ */
/**
 * アドレス存在配列取得
 *
 * @param ecNo  EC番号
 * @return アドレス存在
 */
public Boolean[] existAddress(int ecNo){
    // Returns the live row, so a caller that changes it changes what renewView shows.
    return McOcList[ecNo];
    }


/* ------------------------------------------------------------------------ */
/**
 * 計測データ設定
 * @param ec1_signal ＬＬＣ１信号有無
 * @param ec2_signal ＬＬＣ２信号有無
 * @param ec3_signal ＬＬＣ３信号有無
 * @param data_mct M-NETデータ(アドレス別)
 * @param data_mcp 計測データ(アドレス別)
 * @param data_az  内部計測条件レコード
 */
public void setXml(String ec1_signal, String ec2_signal, String ec3_signal, Hashtable[][] data_mct, Hashtable[][] data_mcp, Hashtable data_az){
    // Addresses 1..100 are merged from data_mcp; address 0 comes only from data_az and goes to EC
    // 0.
    int max = 100;
    if (ec1_signal == null) {
        ec1_signal = "OFF";
        }
    if (ec2_signal == null) {
        ec2_signal = "OFF";
        }
    if (ec3_signal == null) {
        ec3_signal = "OFF";
        }
    // EC 0 has no signal input, so its status is fixed at "OFF".
    CommErrorEc[0] = "OFF";
    CommErrorEc[1] = ec1_signal;
    CommErrorEc[2] = ec2_signal;
    CommErrorEc[3] = ec3_signal;
    // Stored by reference, not merged, unlike the measurement data below.
    MnetDataAA = data_mct;
    for (int ecNo = 0; ecNo <= 3; ecNo++) {
        if ( data_mcp[ecNo] == null ) {
            continue;
            }
        for (int i = 1; i <= max; i++){
            try {
                // A row shorter than 101 entries throws at the higher indexes; each such address
                // is skipped by the catch.
                Hashtable temp_hash = data_mcp[ecNo][i];
                if (temp_hash != null) {
                    if (MeasureDataAA[ecNo][i] == null) {
                        MeasureDataAA[ecNo][i] = new Hashtable();
                        }
                    String x;
                    String y;
                    // Pairs each key with its value by walking keys() and elements() in step; a
                    // non-String key or value throws ClassCastException and stops that address
                    // partway.
                    Enumeration key = temp_hash.keys();
                    Enumeration element = temp_hash.elements();
                    while (key.hasMoreElements()) {
                        x = (String)key.nextElement();
                        y = (String)element.nextElement();
                        MeasureDataAA[ecNo][i].put(x, y);
                        }
                    }
                }
            catch(RuntimeException e){
                }
            }
        }
    // The internal record is merged into EC 0, address 0 the same way, so its keys add to or
    // overwrite earlier ones.
    try {
        if (data_az != null) {
            if (MeasureDataAA[0][0] == null) {
                MeasureDataAA[0][0] = new Hashtable();
                }
            String x;
            String y;
            Enumeration key = data_az.keys();
            Enumeration element = data_az.elements();
            while (key.hasMoreElements()) {
                x = (String)key.nextElement();
                y = (String)element.nextElement();
                MeasureDataAA[0][0].put(x, y);
                }
            }
        }
    catch(RuntimeException e){
        }
    }


/* ------------------------------------------------------------------------ */
/**
 * snapshot　データ設定
 *
 * @param info    alarm現在レコード
 * @param attr    attr現在レコード
 * @param filter  filterサイン現在レコード
 */
public void setXml(Vector info, DdcAlarmStatusRecord attr[][], Vector filter)
    {
    int i, j;
    BaseRecord alarm_record;
    // Both counts restart from zero on each snapshot, so they describe only this call's data.
    AlarmStatusCount = 0;
    FilterSignCount = 0;
    for (i = 0; i < info.size(); i++) {
        alarm_record = (AlarmStatusRecord) info.elementAt(i);
        if (alarm_record == null){
            continue;
            }

        // DCの0100～0160の警報項目はカウントしない
        String iAddr = alarm_record.getValue(1);
        String iItem = alarm_record.getValue(5);
        if ( iAddr.equals("DC")
          && (   iItem.equals("0100") 
              || iItem.equals("0110")
              || iItem.equals("0120")
              || iItem.equals("0130")
              || iItem.equals("0140")
              || iItem.equals("0150")
              || iItem.equals("0160")
              )
           ){
             continue;
             }

        AlarmStatusCount++;
        }
    DdcAlarmStatusRecord attrTemp[] = new DdcAlarmStatusRecord[attr.length];
    // Each non-null DDC status entry that has an attribute record adds one alarm, on top of the
    // counted alarms above.
    for (i = 0; i < attr.length; i++){
        attrTemp = attr[i];
        if (attrTemp == null){
            continue;
            }
        for (j = 0; j < attrTemp.length; j++){
            if (attrTemp[j] == null || attrTemp[j].getAttrRecord() == null){
                continue;
                }
            AlarmStatusCount++;
            }
        }
    // start must have run first, since filterSign is set there; when it is "OFF" the filter count
    // stays 0.
    if (filterSign.equals("OFF") == true){
        return;
        }
    for (i = 0; i < filter.size(); i++) {
        if ((FilterStatusRecord)filter.elementAt(i) == null){
            continue;
            }
        FilterSignCount++;
        }
    }


/* ------------------------------------------------------------------------ */
/**
 * NewPushPanel プッシュ通知
 *
 * @param obj  プッシュしたコントロールのオブジェクト
 */
public void PushPanelPress(Object obj){
    // Disables input and asks Master for load 2202; endKick's 2202 case turns input back on.
    if ( obj.equals(pushPanelUpdate) ){
        setOpeEnabled(false);
        Master.startKick(2202);
        }
    }


/* ------------------------------------------------------------------------ */
/**
 * NewPanelSelector セレクタ通知
 *
 * @param obj  セレクタのオブジェクト
 * @param no   選択番号
 */
public void PanelSelectorPress(Object obj, int no){
    // Saves the choice in the shared data; run reads the switch directly to decide whether to
    // auto-refresh.
    if ( obj.equals(panelSelectorRenew) ){
        switch ( no ){
            case 0:
                SharerData.setAutoUpdate(true);
                break;
            case 1:
                SharerData.setAutoUpdate(false);
                break;
            }
        }
    }


/* ------------------------------------------------------------------------ */
/**
 * EC表示切替アクション
 *
 * @param e  event
 */
public void actionPerformed(ActionEvent e){
    // EcNo still names the EC drawn last, so its offset is saved before renewView switches to the
    // newly selected EC.
    scrollPositionY[EcNo] = scrollPane.getScrollPosition().y;
    renewView();
    }


/* ------------------------------------------------------------------------ */
/**
 * getEC
 * @return EC番号
 */
private int getEC() {
    // With the selector hidden only EC 0 is used.
    if (!ecSelector.isVisible()) {
        return 0;
    }
    return ecSelector.getSelected();
}


/* ------------------------------------------------------------------------ */
/**
 * 左ボタン押下
 *
 * @param obj  押下されたコントロールのオブジェクト
 */
public void LeftButtonPress(Object obj){
    // 未処理
    }


/* ------------------------------------------------------------------------ */
/**
 * 中央ボタン押下
 *
 * @param obj  押下されたコントロールのオブジェクト
 */
public void CenterButtonPress(Object obj){
    if ( obj.equals(appletDialogPanel) ){
        // The dialog's component name holds its index; a non-numeric name throws
        // NumberFormatException.
        int dialog_index = Integer.parseInt(((Component)obj).getName());
        switch ( dialog_index ){
            case DIALOG_FUNCTION_RESTRICT_I:
                if (!ecSelector.isVisible() || ecSelector.isSelectable()) {
                    // A running Kick blocks a second thread, so repeated presses start at most one
                    // task.
                    if ( Kick != null ){
                        // タスク起動中は、押下なし
                        break;
                        }
                    // タスク再起動
                    Kick = new Thread(this, getClass().getName());
                    Kick.start();
                    }
                break;
            }
        }
    }


/* ------------------------------------------------------------------------ */
/**
 * 右ボタン押下
 *
 * @param obj  押下されたコントロールのオブジェクト
 */
public void RightButtonPress(Object obj){
    }

/* ------------------------------------------------------------------------ */
/**
 * タスク処理
 *
 */
public void run(){
    Thread kick = Thread.currentThread();
    // タイマー値
    long    offtime     = 0; // 前回更新からの経過時間ミリ秒
    long    millis      = 0; // 経過時間ミリ秒
    long    millis_last = 0; // 経過時間ミリ秒(previous)

    // A thread that is no longer the token, such as one started before stop or a newer start,
    // exits at once.
    if ( kick != Kick ){
        return;
        }
    setOpeEnabled(false);

    // 経過時間の取得
    Master.startKick(2201);
    millis = System.currentTimeMillis();

    // タスク処理
    while ( kick == Kick ){
        try {
            Thread.sleep(100);
            }
        catch ( InterruptedException exception ) {
            }

        // 経過時間(previous)
        millis_last = millis;

        // 経過時間の取得
        millis = System.currentTimeMillis();
        // offtime adds the time since the last tick, about 100 ms each; a clock that goes
        // backwards adds 0 rather than a negative.
        offtime += Math.max(0, millis-millis_last);

        // 自動更新の設定確認
        if ( panelSelectorRenew.getSelectNo() != 0 ){
            // 自動更新OFF
            offtime = 0;
            continue;
            }

        // 記録再取込の確認
        if ( Master.getKickRequest() != 0 ){
            // Kick要求あり
            offtime = 0;
            continue;
            }

        // 更新ボタンのenable確認
        if ( !pushPanelUpdate.isEnabled() ){
            // Kick中
            offtime = 0;
            continue;
            }

        // 記録更新
        if ( offtime >= 60000L ){
            offtime = 0;
            if ( Master.startKick(2202) ){
                setOpeEnabled(false);
                }
            }
        }
    // Clears the token after the loop; a newer thread already stored in Kick is cleared too.
    Kick = null;
    }
}
