package g50;
import g50.apl.McRecord;
import g50.apl.MnetRecord;
import g50.apl.OcRecord;
import g50.image.ImageManager;
import g50.parts.AppletDialogInterface;
import g50.parts.DatePanel;
import g50.parts.DatePanelInterface;
import g50.parts.EMAbstractSelector;
import g50.parts.EMSelectorPanel;
import g50.parts.EcSelector;
import g50.parts.G50Color;
import g50.parts.ImagePanel;
import g50.parts.ListPanel;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Settings panel for the energy graph with four parallel control sets, one per index 0..3. Every
 * four-element array field uses the same index, and each set lives in its own panelBaseEC panel.
 */
public class EnergyManagementGraphSettingsPanel extends Panel implements
        PushPanelInterface, ActionListener, AppletDialogInterface,
        SelectDialogPanelInterface, DatePanelInterface {
    private Panel panelBase;
    private EcSelector ecSelector;
    private Panel[] panelBaseEC = new Panel[4];
    private ListPanel[] listPanelUnit = new ListPanel[4];
    private ListPanel[] targetUnitPanel = new ListPanel[4];
    private ListPanel[] targetDatePanel = new ListPanel[4];
    private DatePanel[] targetDatePanelDay = new DatePanel[4];
    private ListPanel[] compareUnitPanel = new ListPanel[4];
    private ListPanel[] compareDatePanel = new ListPanel[4];
    private DatePanel[] compareDatePanelDay = new DatePanel[4];
    private EMSelectorPanel emSelectorPanel[] = new EMSelectorPanel[4];
    private Vector[] availableModels = new Vector[4];
    private String periodName;
    private Vector DateList[] = new Vector[4];
    private Vector AddressList[] = new Vector[4];
    private Vector GroupList[] = new Vector[4];
    private Vector BlockList[] = new Vector[4];
    private EnergyManagementDMYListGraphPanel[] emDMYListGraph = new EnergyManagementDMYListGraphPanel[4];
    private NewPushPanel[] pushPanelUpdate = new NewPushPanel[4];
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat dateDefaultFormat;
    private NewAppletDialog appletDialogPanel;
    private boolean[] ExistEc;
    private McRecord[][] MCList;
    private Vector[][] MnetGrouplist;
    private MnetRecord[][] MnetList;
    private OcRecord[][] OCList;
    private ResourceBundle Resource;
    private G50DialogUtil G50DialogUt;
    private boolean AvailableApplet = false;
    String date_format;
    private Hashtable[][] MeasurData;
    private Hashtable MeasureSelfData;
    private DayDateTimeSettingDialog scheduleSeasonDialogTarget;
    private DayDateTimeSettingDialog scheduleSeasonDialogCompare;

    private void createComponents() {
        int w = getSize().width;
        int h = getSize().height;
        int fontsize = 0;
        String fontname = Resource.getString("Resource_FontName");
        // The font size resources must parse as integers, or NumberFormatException stops the
        // components from being built.
        fontsize = Integer.parseInt(Resource.getString("Resource_FontSize_Small"));
        Font fontSmall = new Font(fontname, 0, fontsize);
        panelBase = new Panel();
        panelBase.setSize(w, h);
        panelBase.setLayout(null);
        panelBase.setBackground(G50Color.Back);
        add(panelBase);
        int fontstyle = 0;

        // The style flags combine, so a value containing both BOLD and ITALIC gives a bold italic
        // font. With neither, the font stays plain.
        if (Resource.getString("Resource_Label_FontStyle").indexOf("BOLD") != -1) {
            fontstyle = fontstyle | Font.BOLD;
        }

        if (Resource.getString("Resource_Label_FontStyle").indexOf("ITALIC") != -1) {
            fontstyle = fontstyle | Font.ITALIC;
        }

        Font Font_Label = new Font(fontname, fontstyle, Integer.parseInt(Resource.getString("Resource_Label_FontSize")));
        Label lblTopRange = new Label();
        lblTopRange.setFont(Font_Label);
        lblTopRange.setText(Resource.getString("Resource_Display_range")); //$NON-NLS-1$
        panelBase.add(lblTopRange);
        Label lblTopTarget = new Label();
        lblTopTarget.setFont(Font_Label);
        lblTopTarget.setText(Resource.getString("Resource_Display_target")); //$NON-NLS-1$
        panelBase.add(lblTopTarget);
        ImagePanel txtMark = new ImagePanel();
        txtMark.setImage(ImageManager.get("disp_legend.gif"));
        panelBase.add(txtMark);
        Label lblTargetDate = new Label();
        lblTargetDate.setFont(Font_Label);
        lblTargetDate.setText(Resource.getString("Resource_Date")); //$NON-NLS-1$
        panelBase.add(lblTargetDate);
        Label lblCompareTarget = new Label();
        lblCompareTarget.setFont(Font_Label);
        lblCompareTarget.setText(Resource.getString("Resource_Comparison_target")); //$NON-NLS-1$
        panelBase.add(lblCompareTarget);
        ImagePanel txtMark2 = new ImagePanel();
        txtMark2.setImage(ImageManager.get("comp_legend.gif"));
        panelBase.add(txtMark2);
        Label lblCompareDate = new Label();
        lblCompareDate.setFont(Font_Label);
        lblCompareDate.setText(Resource.getString("Resource_Date")); //$NON-NLS-1$
        panelBase.add(lblCompareDate);

        Image[][] img = new Image[4][3];
        String[][] imageFiles = EcSelector.getImageFiles();

        // Only rows 1..3 of the image table are loaded and row 0 stays null, so getImageFiles must
        // supply at least four rows of three names.
        for (int j = 1; j <= 3; j++) {
            for (int i = 0; i < 3; i++) {
                img[j][i] = ImageManager.get(imageFiles[j][i]);
            }
        }

        this.ecSelector = new EcSelector(img);
        this.ecSelector.setLocation(w - 20 - this.ecSelector.getSize().width, 0);
        this.ecSelector.addActionListener(this);
        this.ecSelector.setVisible(false);
        panelBase.add(ecSelector);
        int i;

        // All four panels share the same bounds, 20 pixels in from each side and below the
        // 27-pixel header row. The header labels are placed relative to them.
        for (i = 0; i <= 3; i++) {
            this.panelBaseEC[i] = new Panel();
            this.panelBaseEC[i].setLayout(null);
            this.panelBaseEC[i].setBounds(20, 27, w - 40, h - 32);
            panelBase.add(this.panelBaseEC[i]);
        }

        Calendar currentDate = Calendar.getInstance();
        currentDate.set(2222, 11, 22);
        int[] xmargin = new int[3];
        xmargin[0] = 50;
        xmargin[1] = 10;
        xmargin[2] = 20;

        for (i = 0; i <= 3; i++) {
            int xpos = 0;
            this.listPanelUnit[i] = new ListPanel(ImageManager.get("arrowUp2.gif"), ImageManager.get("arrowDown2.gif")); //$NON-NLS-1$ //$NON-NLS-2$
            this.listPanelUnit[i].setFont(fontSmall);
            this.listPanelUnit[i].addActionListener(this);
            this.listPanelUnit[i].setActionCommand("SELECT_UNIT");

            this.listPanelUnit[i].setItemSize(100, 20);
            this.listPanelUnit[i].setLocation(xpos, 0);
            this.listPanelUnit[i].select(0);
            this.panelBaseEC[i].add(this.listPanelUnit[i]);
            // The header labels are shared by all four panels and are repositioned on each pass.
            // Every panel has the same location, so the final bounds are the same.
            lblTopRange.setBounds(this.panelBaseEC[i].getLocation().x,
                                  panelBase.getLocation().y,
                                  this.listPanelUnit[i].getSize().width +
                                  xmargin[0], 20);
            // The next control starts after the unit list plus 50 + 10 pixels of gap, while the
            // header label above spans the list width plus only the 50-pixel margin.
            xpos = this.listPanelUnit[i].getLocation().x +
                   this.listPanelUnit[i].getSize().width + xmargin[0] +
                   xmargin[1];
            this.targetUnitPanel[i] = new ListPanel(ImageManager.get("arrowUp2.gif"), ImageManager.get("arrowDown2.gif")); //$NON-NLS-1$ //$NON-NLS-2$
            this.targetUnitPanel[i].setFont(fontSmall);
            this.targetUnitPanel[i].addActionListener(this);
            this.targetUnitPanel[i].setActionCommand("SELECT_TARGET");

            this.targetUnitPanel[i].setItemSize(200, 20);
            this.targetUnitPanel[i].setLocation(xpos, 0);
            this.panelBaseEC[i].add(this.targetUnitPanel[i]);
            // The 30x18 legend image sits 2 pixels down inside the 20-pixel header row. The label
            // beside it is narrowed by the image width, so together they match the list width.
            txtMark.setBounds(this.panelBaseEC[i].getLocation().x + xpos,
                              panelBase.getLocation().y + 2, 30, 18);
            lblTopTarget.setBounds(this.panelBaseEC[i].getLocation().x +
                                   txtMark.getSize().width + xpos,
                                   panelBase.getLocation().y,
                                   this.targetUnitPanel[i].getSize().width -
                                   txtMark.getSize().width, 20);
            xpos = this.targetUnitPanel[i].getLocation().x +
                   this.targetUnitPanel[i].getSize().width + xmargin[1];

            // DAY uses a DatePanel driven through DatePanelInterface, while MONTH and YEAR use a
            // ListPanel filled by fillInDatePanel. periodName must be set before this method runs,
            // or equalsIgnoreCase throws.
            if (this.periodName.equalsIgnoreCase("DAY")) {
                this.targetDatePanelDay[i] = new DatePanel(this);
                this.targetDatePanelDay[i].setFont(fontSmall);
                this.targetDatePanelDay[i].setItemSize(85, 20);
                this.targetDatePanelDay[i].setLocation(xpos, 0);
                this.panelBaseEC[i].add(this.targetDatePanelDay[i]);
                lblTargetDate.setBounds(this.panelBaseEC[i].getLocation().x +
                                        xpos,
                                        panelBase.getLocation().y,
                                        this.targetDatePanelDay[i].getSize().width,
                                        20);
                xpos = this.targetDatePanelDay[i].getLocation().x +
                       this.targetDatePanelDay[i].getSize().width + xmargin[1] +
                       xmargin[2];
            } else {
                this.targetDatePanel[i] = new ListPanel(ImageManager.get("arrowUp2.gif"), ImageManager.get("arrowDown2.gif")); //$NON-NLS-1$ //$NON-NLS-2$
                this.targetDatePanel[i].setFont(fontSmall);
                this.targetDatePanel[i].addActionListener(this);
                this.targetDatePanel[i].setActionCommand("SELECT_TARGET_DATE");

                this.targetDatePanel[i].setItemSize(85, 20);
                this.targetDatePanel[i].setLocation(xpos, 0);
                this.panelBaseEC[i].add(this.targetDatePanel[i]);
                lblTargetDate.setBounds(this.panelBaseEC[i].getLocation().x +
                                        xpos,
                                        panelBase.getLocation().y,
                                        this.targetDatePanel[i].getSize().width,
                                        20);
                xpos = this.targetDatePanel[i].getLocation().x +
                       this.targetDatePanel[i].getSize().width + xmargin[1] +
                       xmargin[2];
            }

            this.compareUnitPanel[i] = new ListPanel(ImageManager.get("arrowUp2.gif"), ImageManager.get("arrowDown2.gif")); //$NON-NLS-1$ //$NON-NLS-2$
            this.compareUnitPanel[i].setFont(fontSmall);
            this.compareUnitPanel[i].addActionListener(this);
            this.compareUnitPanel[i].setActionCommand("SELECT_COMPARE");

            this.compareUnitPanel[i].setItemSize(200, 20);

            this.compareUnitPanel[i].setLocation(xpos, 0);
            this.panelBaseEC[i].add(this.compareUnitPanel[i]);
            txtMark2.setBounds(this.panelBaseEC[i].getLocation().x + xpos,
                               panelBase.getLocation().y + 2, 30, 18);
            lblCompareTarget.setBounds(this.panelBaseEC[i].getLocation().x +
                                       txtMark2.getSize().width + xpos,
                                       panelBase.getLocation().y,
                                       this.compareUnitPanel[i].getSize().width -
                                       txtMark2.getSize().width, 20);
            xpos = this.compareUnitPanel[i].getLocation().x +
                   this.compareUnitPanel[i].getSize().width + xmargin[1];

                if (this.periodName.equalsIgnoreCase("DAY")) {
                    this.compareDatePanelDay[i] = new DatePanel(this);
                    this.compareDatePanelDay[i].setFont(fontSmall);
                    this.compareDatePanelDay[i].setItemSize(85, 20);
                    this.compareDatePanelDay[i].setLocation(xpos, 0);
                    this.panelBaseEC[i].add(this.compareDatePanelDay[i]);
                    lblCompareDate.setBounds(this.panelBaseEC[i].getLocation().x +
                                             xpos,
                                             panelBase.getLocation().y,
                                             this.compareDatePanelDay[i].getSize().width,
                                             20);
                } else {
                    this.compareDatePanel[i] = new ListPanel(ImageManager.get("arrowUp2.gif"), ImageManager.get("arrowDown2.gif")); //$NON-NLS-1$ //$NON-NLS-2$
                    this.compareDatePanel[i].setFont(fontSmall);
                    this.compareDatePanel[i].addActionListener(this);
                    this.compareDatePanel[i].setActionCommand("SELECT_COMPARE_DATE");

                    this.compareDatePanel[i].setItemSize(85, 20);
                    this.compareDatePanel[i].setLocation(xpos, 0);
                    this.panelBaseEC[i].add(this.compareDatePanel[i]);
                    lblCompareDate.setBounds(this.panelBaseEC[i].getLocation().x +
                                             xpos,
                                             panelBase.getLocation().y,
                                             this.compareDatePanel[i].getSize().width,
                                             20);
                }

            this.pushPanelUpdate[i] = new NewPushPanel(this, 1, Resource.getString("Resource_Refresh_screen"), fontSmall, ImageManager.get("bullet2.gif")); //$NON-NLS-1$
            // The button is right-aligned within the w - 40 wide panel, so its right edge meets
            // the panel edge whatever controls come before it.
            xpos = w - 40 - this.pushPanelUpdate[i].getSize().width;
            this.pushPanelUpdate[i].setLocation(xpos, 0);
            this.pushPanelUpdate[i].setEnabled(true);
            this.panelBaseEC[i].add(this.pushPanelUpdate[i]);
            this.availableModels[i] = new Vector();
            this.AddressList[i] = new Vector();
            this.GroupList[i] = new Vector();
            this.BlockList[i] = new Vector();
            int index = 0;

            // DAY, MONTH and YEAR map to graph modes 0, 1 and 2, and any other period name keeps
            // 0.
            if (this.periodName.equalsIgnoreCase("DAY")) {
                index = 0;
            } else if (this.periodName.equalsIgnoreCase("MONTH")) {
                index = 1;
            } else if (this.periodName.equalsIgnoreCase("YEAR")) {
                index = 2;
            }

            this.emDMYListGraph[i] = new EnergyManagementDMYListGraphPanel(w -
                    40, h - 60, Resource, index);
            this.emDMYListGraph[i].setLocation(0, 28);
            this.emDMYListGraph[i].addActionListener(this);
            this.panelBaseEC[i].add(this.emDMYListGraph[i]);

            // At least four selectors must be registered, and index i takes the selector at the
            // same position. Its widget is cast to EMSelectorPanel, so newEMSelectorWidget must
            // return that type.
            EMAbstractSelector inst = (EMAbstractSelector) EMAbstractSelector.getEmSelectorsList().elementAt(i);

            this.emSelectorPanel[i] = (EMSelectorPanel) inst.newEMSelectorWidget();
            this.emSelectorPanel[i].setReducedVisibility(true);
            this.emDMYListGraph[i].add(this.emSelectorPanel[i]);
            setTargetCommand("");
            setCompareCommand("");
            this.emSelectorPanel[i].setLeftUnit("");
            this.emSelectorPanel[i].setRightUnit("");
            this.emSelectorPanel[i].init(Resource);
        scheduleSeasonDialogTarget = new DayDateTimeSettingDialog(this, Resource);
        scheduleSeasonDialogTarget.setDateFormat(date_format, fontname);
        scheduleSeasonDialogTarget.setLocation(0, 0);
        scheduleSeasonDialogTarget.setVisible(false);
        scheduleSeasonDialogTarget.setLocation((getSize().width - scheduleSeasonDialogTarget.getSize().width) / 2, 85);
        // Adding at index 0 puts the dialog first in the child order, so AWT paints it above the
        // per-index panels. It starts hidden and is centred horizontally at y = 85.
        this.add(scheduleSeasonDialogTarget, 0);

        scheduleSeasonDialogCompare = new DayDateTimeSettingDialog(this, Resource);
        scheduleSeasonDialogCompare.setDateFormat(date_format, fontname);
        scheduleSeasonDialogCompare.setLocation(0, 0);
        scheduleSeasonDialogCompare.setVisible(false);
        scheduleSeasonDialogCompare.setLocation((getSize().width - scheduleSeasonDialogCompare.getSize().width) / 2, 85);
        this.add(scheduleSeasonDialogCompare, 0);
        }

        this.appletDialogPanel = new NewAppletDialog(G50DialogUt.fontName(), 0, G50DialogUt.fontSize(), getSize().width, 100, this);
        // Added last at index 0, this dialog sits above both date dialogs as well. It spans the
        // full width and is 100 pixels high.
        this.add(this.appletDialogPanel, 0);
    }

    public void stop() {
    }

    public void endKick(int KickType, boolean kickValue) {
        repaintAndSleep();
        // 2801 re-enables operations only when kickValue is true. 2802 redraws the graph, hides
        // the applet dialog and always re-enables operations. Any other kick type only repaints.
        switch (KickType) {
        case 2801:

            if (kickValue) {
                setOpeEnabled(true);
            }

            return;
        case 2802:
            dspGraph();
            this.appletDialogPanel.setVisible(false);
            setOpeEnabled(true);
            return;

        }
    }

    /**
     * repaint() only queues a request, so the 300 ms pause gives it time to run before the kick is
     * handled. An interrupt only ends the pause early.
     */
    private void repaintAndSleep() {
        repaint();

        try {
            Thread.sleep(300L);
        } catch (InterruptedException e) {
        }
    }


    public boolean isAvailableApplet() {
        return this.AvailableApplet;
    }

    // Indices 1..50 hold MC addresses (TRUE for "MCt", FALSE for "MCp"), 51..100 hold OC addresses.
    public Boolean[] existAddress(int idx) {
        // Null means no entry exists for this index, and fillUnitPanel uses that to skip the index
        // entirely.
        if (!this.ExistEc[idx]) {
            return null;
        } else {
            // The array has one slot more than 2 * 50 so indices stay 1-based, and slot 0 is never
            // set. An MC entry whose value is neither "MCt" nor "MCp" leaves its slot null.
            Boolean[] ec = new Boolean[1 + 2 * 50];

            if (this.MCList[idx] != null) {
                for (int i = 1; i <= 50; i++) {
                    if (this.MCList[idx][i] != null) {
                        String sAddress = this.MCList[idx][i].getValue(1);

                        if ("MCt".equals(sAddress)) {
                            ec[i] = Boolean.TRUE;
                        } else if ("MCp".equals(sAddress)) {
                            ec[i] = Boolean.FALSE;
                        }
                    }
                }
            }

            if (this.OCList[idx] != null) {
                // OC slots 51..100 map back to OCList[idx][1..50], e.g. slot 51 reads
                // OCList[idx][1], so each OCList row needs at least 51 entries.
                for (int i = 50 + 1; i <= 2 * 50; i++) {
                    if (this.OCList[idx][i - 50] != null) {
                        ec[i] = Boolean.TRUE;
                    }
                }

                return ec;
            } else {
                return ec;
            }
        }
    }

    public Vector[][] getMnetGroupList() {
        return this.MnetGrouplist;
    }

    public void setMnetGrouplist(Vector[][] groupList) {
        this.MnetGrouplist = groupList;
    }

    public void setMnetList(MnetRecord[][] mnetList) {
        this.MnetList = mnetList;
    }

    public void setTargetMeasureData(Hashtable[][] Dataret) {
        MeasurData = Dataret;
    }

    public void setMeasureSelfData(Hashtable Dataret) {
        MeasureSelfData = Dataret;
    }

    public void fillUnitPanel() {
        String[] defaultUnitStr = new String[3];
        defaultUnitStr[0] = Resource.getString("Resource_Block");
        defaultUnitStr[1] = Resource.getString("Resource_Group");
        defaultUnitStr[2] = Resource.getString("Resource_Address"); //$NON-NLS-1$

        // Only indices for which existAddress returns non-null get the Block, Group and Address
        // choices. Their target and compare lists are reset to a single selected "--" entry.
        for (int i = 0; i <= 3; i++) {
            if (this.existAddress(i) != null) {
                for (int j = 0; j < defaultUnitStr.length; j++) {
                    this.listPanelUnit[i].add(((String) defaultUnitStr[j]));
                }

                this.listPanelUnit[i].select(0);
                this.targetUnitPanel[i].removeAll();
                this.targetUnitPanel[i].add("--");
                this.targetUnitPanel[i].select(0);
                this.targetUnitPanel[i].repaint();
                this.compareUnitPanel[i].removeAll();
                this.compareUnitPanel[i].repaint();
                this.compareUnitPanel[i].add("--");
                this.compareUnitPanel[i].select(0);
            }
        }
        try{
		   // The synthesized SELECT_UNIT event has this panel as its source and is handled as if a
		   // unit had been picked. Any exception from it is discarded, so the call never fails
		   // because of it.
		   ActionEvent ev = new ActionEvent((Object) this, ActionEvent.ACTION_PERFORMED, "SELECT_UNIT");
		   actionPerformed(ev);
		   } catch (Exception e){}

    }

    /**
     * Builds the selectable dates for each index. DateList[x] holds the listed dates in
     * dateDefaultFormat at the same positions, so dateDefaultFormat must be set before this runs.
     */
    public void fillInDatePanel() {
        for (int x = 0; x <= 3; x++) {
            this.DateList[x] = new Vector();

            if (this.periodName.equalsIgnoreCase("DAY")) {

                // If date_format matches none of the three patterns, dateFormat keeps whatever it
                // held before.
                if ("DDMMYYYY".equals(this.date_format)) {
                    this.dateFormat = new SimpleDateFormat("d/M/yyyy");
                } else if ("MMDDYYYY".equals(this.date_format)) {
                    this.dateFormat = new SimpleDateFormat("M/d/yyyy");
                } else if ("YYYYMMDD".equals(this.date_format)) {
                    this.dateFormat = new SimpleDateFormat("yyyy/M/d");
                }

                Date currentDate = new Date();
                // The day dialogs allow dates from 25 months back up to today, and both target and
                // compare start on today.
                Date firstDate = shiftMonth(new Date(), -25);
                DateFormat dfFULL = new SimpleDateFormat("d"); //$NON-NLS-1$
                DateFormat dfFULLmonth = new SimpleDateFormat("M"); //$NON-NLS-1$
                DateFormat dfFULLyear = new SimpleDateFormat("yyyy"); //$NON-NLS-1$
                this.targetDatePanelDay[x].setDate(this.dateFormat.format(currentDate));
                this.compareDatePanelDay[x].setDate(this.dateFormat.format(currentDate));
                this.scheduleSeasonDialogTarget.setDateText(dfFULLyear.format(currentDate), dfFULLmonth.format(currentDate), dfFULL.format(currentDate));
                this.scheduleSeasonDialogCompare.setDateText(dfFULLyear.format(currentDate), dfFULLmonth.format(currentDate), dfFULL.format(currentDate));
                this.scheduleSeasonDialogTarget.setStartDate(firstDate);
                this.scheduleSeasonDialogTarget.setEndDate(currentDate);
                this.scheduleSeasonDialogCompare.setStartDate(firstDate);
                this.scheduleSeasonDialogCompare.setEndDate(currentDate);
                // Two entries, one for the target and one for the compare date, both today.
                this.DateList[x].addElement(this.dateDefaultFormat.format(currentDate));
                this.DateList[x].addElement(this.dateDefaultFormat.format(currentDate));
            } else if (this.periodName.equalsIgnoreCase("MONTH")) {
                // Day-first and month-first settings both show months as M/yyyy, since a pattern
                // without a day has only one order.
                if ("DDMMYYYY".equals(this.date_format)) {
                    this.dateFormat = new SimpleDateFormat("M/yyyy");
                } else if ("MMDDYYYY".equals(this.date_format)) {
                    this.dateFormat = new SimpleDateFormat("M/yyyy");
                } else if ("YYYYMMDD".equals(this.date_format)) {
                    this.dateFormat = new SimpleDateFormat("yyyy/M");
                }

                Date currentDate = new Date();

                // 25 month entries, newest first, and entry 0 is selected afterwards.
                for (int i = 0; i < 25; i++) {
                    currentDate = shiftMonth(currentDate, -i);
                    this.targetDatePanel[x].add(this.dateFormat.format(currentDate));
                    this.compareDatePanel[x].add(this.dateFormat.format(currentDate));
                    this.DateList[x].addElement(this.dateDefaultFormat.format(currentDate));
                }

                this.targetDatePanel[x].select(0);
                this.compareDatePanel[x].select(0);
            } else if (this.periodName.equalsIgnoreCase("YEAR")) {
                this.dateFormat = new SimpleDateFormat("yyyy");
                Date currentDate = new Date();

                // Three year entries, newest first, and entry 0 is selected afterwards.
                for (int i = 0; i < 3; i++) {
                    currentDate = shiftYear(currentDate, -i);
                    this.targetDatePanel[x].add(this.dateFormat.format(currentDate));
                    this.compareDatePanel[x].add(this.dateFormat.format(currentDate));
                    this.DateList[x].addElement(this.dateDefaultFormat.format(currentDate));
                }

                this.targetDatePanel[x].select(0);
                this.compareDatePanel[x].select(0);
            }
        }
    }
}
