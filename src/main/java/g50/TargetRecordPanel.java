/*
 * Builds one row of the target-settings screen for a single area block: a name label, a
 * usage-ratio text field with a "%" label, an auto-calculation checkbox, and a label showing last
 * year's usage times the ratio. The owning TargetSettingsPanel fills the row through setData or
 * the setBlock* methods and reads it back through getBlockRate and getBlockCheckbox. The row also
 * listens to its own checkbox and text field, and on each toggle or key event asks the owning
 * panel to recalculate and to mark the ratio as changed. Between keyPressed and keyReleased it
 * keeps the last accepted text in strKeyTyped_Before, so an invalid edit can be rolled back.
 */
package g50;

import g50.apl.AreaRateRecord;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.LimitTextField;

import java.awt.Checkbox;
import java.awt.Font;
import java.awt.Panel;
import java.awt.TextComponent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

//=====================================================================================
/**
 * ターゲットにデータを表示するためのComponentが集まったPanel
 */
//=====================================================================================
public class TargetRecordPanel extends Panel implements ItemListener, KeyListener {

    private FineLabel       labelBlockName;             //ブロック名
    private LimitTextField  textShiyoWariai;            //使用割合
    private FineLabel       labelShiyoWariai_Unit;      //使用割合単位
    private Checkbox        checkboxJidouKeisan;        //自動計算選択
    private FineLabel       labelYearTarget;            //昨年使用量×現在の設定[千kWh]
    private FineLabel       labelYearTarget_Unit;       //昨年使用量×現在の設定単位

    /**
     * Owner that does the auto-calculation and change tracking; itemStateChanged and keyReleased
     * call it with no null check, so it must be set before any input event arrives.
     */
    private TargetSettingsPanel clsTargetSettingsPanel; //TargetSettingsPanelコントロール

    //入力可能なキー
    private final static   String KEY_CODE_ENABLED = "0123456789.";
    /**
     * Text as it stood after the last keyPressed; keyReleased restores it when the finished edit
     * fails InputTextboxCheck and then sets it back to null, so a non-null value means a press has
     * not yet been matched by a release.
     */
    private String strKeyTyped_Before;  //テキストボックス確認用

    //=============================================================================
    /**
     * 構築子
     * @param res ResourceBundle
     * @param width Panelのwidth
     * @param height Panelのheight
     * @param unit 年度目標値の単位文字列
     * @param clsTargetSettingsPanel TargetSettingsPanelコントロール
     */
    //=============================================================================
    public TargetRecordPanel(ResourceBundle res,
                             int width,
                             int height,
                             String unit,
                             TargetSettingsPanel clsTargetSettingsPanel) {

        // Stored first because the listeners registered below call back into this owner.
        this.clsTargetSettingsPanel = clsTargetSettingsPanel;

        String fname = res.getString("Resource_FontName");
        int fsize = res.getInt("Resource_Data_FontSize");

        Font font = new Font(fname, Font.PLAIN, fsize);

        // s is the 4-pixel top margin; every component in the row uses the same y.
        int row, s = 4;

        // With a null layout each child is placed only by its setBounds call, so the fixed x
        // offsets below decide the column positions.
        setLayout(null);
        setBackground(G50Color.Back);
        setSize(width, height);

        row = s ;
        labelBlockName = new FineLabel();
        labelBlockName.setFont(font);
        labelBlockName.setBounds(10, row, 290, 20);
        add(labelBlockName);

        textShiyoWariai = new LimitTextField(10);
        textShiyoWariai.setFont(font);
        textShiyoWariai.setBounds(305, row, 45, 20);
        // Gives the field KEY_CODE_ENABLED, digits and the decimal point, as its accepted
        // character set.
        textShiyoWariai.setEnabledString(KEY_CODE_ENABLED);
        // This row receives the field's key events so it can range-check the ratio and trigger
        // recalculation.
        textShiyoWariai.addKeyListener(this);
        textShiyoWariai.setEnabledString(KEY_CODE_ENABLED);
        add(textShiyoWariai);

        labelShiyoWariai_Unit = new FineLabel();
        labelShiyoWariai_Unit.setFont(font);
        labelShiyoWariai_Unit.setBounds(350, row, 15, 20);
        labelShiyoWariai_Unit.setText("%");
        add(labelShiyoWariai_Unit);

        checkboxJidouKeisan = new Checkbox("", false);
        checkboxJidouKeisan.setFont(font);
        checkboxJidouKeisan.setBounds(405, row, 20, 20);
        checkboxJidouKeisan.addItemListener(this);
        add(checkboxJidouKeisan);

        labelYearTarget = new FineLabel();
        labelYearTarget.setFont(font);
        labelYearTarget.setBounds(450, row, 65, 20);
        labelYearTarget.setAlignment(2);
        add(labelYearTarget);

        labelYearTarget_Unit = new FineLabel();
        labelYearTarget_Unit.setFont(font);
        labelYearTarget_Unit.setBounds(515, row, 50, 20);
        labelYearTarget_Unit.setText(unit);
        add(labelYearTarget_Unit);
    }

    //=============================================================================
    /**
     * データをセットする
     * @param aclsAreaRateRecord AreaRateRecord
     * @param yearTarget 昨年使用量
     */
    //=============================================================================
    public void setData(AreaRateRecord aclsAreaRateRecord, String yearTarget) {

        // A null record leaves every component as it was.
        if (aclsAreaRateRecord == null) return;

        try {
            // Field 2 of the record is the ratio; it is shown here and also fed into the
            // year-target calculation below.
            textShiyoWariai.setText(aclsAreaRateRecord.getValue(2));

            // Only the exact string "ENABLE" in field 1 turns auto-calculation on; any other
            // value, including a different case, enables manual entry.
            if ("ENABLE".equals(aclsAreaRateRecord.getValue(1).toString())) {
                //自動計算ONの場合→チェックボックスON・テキストボックス入力不可
                checkboxJidouKeisan.setState(true);
                textShiyoWariai.setEnabled(false);
            } else {
                //自動計算OFFの場合→チェックボックスOFF・テキストボックス入力可
                checkboxJidouKeisan.setState(false);
                textShiyoWariai.setEnabled(true);
            }

            // The year-target label comes from the owner's static helper, using the passed usage
            // and the record's ratio rather than the field text.
            labelYearTarget.setText(TargetSettingsPanel.setYearTarget(yearTarget, aclsAreaRateRecord.getValue(2).toString()));

        } catch (RuntimeException e) {
            // A runtime failure, such as a null field value, ends the update part way, so earlier
            // components may already show the new record while later ones keep old values.
            return;
        }
    }
    //=============================================================================
    /**
     * エリアブロック名を表示する
     * @param blockname エリアブロック名(文字列)
     */
    //=============================================================================
    public void setBlockName(String blockname) {
         labelBlockName.setText(blockname);
     }

    //=============================================================================
    /**
     * 使用割合をセットする
     * @param shiyowariai 使用割合(文字列)
     */
    //=============================================================================
    public void setBlockRate(String shiyowariai) {
        textShiyoWariai.setText(shiyowariai);
    }

    //=============================================================================
    /**
     * 自動計算選択状態と使用割合の入力可否をセットする
     * @param status チェックボックスの状態
     * @param enable 使用割合テキストボックスの入力可否
     */
    //=============================================================================
    public void setBlockAutosetInit( boolean status, boolean enable) {
        checkboxJidouKeisan.setState(status);
        textShiyoWariai.setEnabled(enable);
    }

    //=============================================================================
    /**
     * 昨年使用量×現在の設定をセットする
     * @param yList 昨年使用量
     */
    //=============================================================================
    public void setBlockYearTarget(String yList) {
         // Uses the ratio currently typed in the field, so the label follows manual edits rather
         // than the last loaded record.
         String ytar = TargetSettingsPanel.setYearTarget(yList, textShiyoWariai.getText().toString());
         labelYearTarget.setText(ytar);
     }

    //=============================================================================
    /**
     * 使用割合の数値を取得する
     * @return　使用割合(String)
     */
    //=============================================================================
    public String getBlockRate() {
        return textShiyoWariai.getText().toString();
    }

    //=============================================================================
    /**
     * チェックボックスの状態を取得する
     * @return チェックボックスの状態
     */
    //=============================================================================
    public boolean getBlockCheckbox() {
        return checkboxJidouKeisan.getState();
    }

    //=============================================================================
    /**
     * 使用割合の入力されたテキスト列を調べる
     * @param e KeyEvent
     * @return テキスト列に問題なし：true
     */
    //=============================================================================
    private boolean InputTextboxCheck(KeyEvent e) {

        // Starts false so any parse failure below ends in rejection.
        boolean ret = false;
        String strText = ((LimitTextField)e.getSource()).getText().toString();

        // Empty text is accepted so the user can clear the field while typing.
        if ("".equals(strText)){
            return true;
        }

        try {
            // Rejects two or more digits after the last dot: "12.3" gives 3 - 2 = 1 and passes,
            // "12.34" gives 2 and is rejected, "5." gives 0 and later parses to 5.0.
            int idx = strText.lastIndexOf(".");
            if ( (idx >= 0) && (((strText.length() - 1) - idx) >= 2) ){
                //小数第2位以降の入力は不可
            } else {
                //数値チェック
                double val = Double.valueOf(strText);
                //パーセントチェック
                if ((val>=0) && (val <= 100)) {
                    // Reached only for values from 0 to 100 inclusive, so "100.0" passes and
                    // "100.1" fails; text such as "1.2.3" throws in Double.valueOf and is rejected
                    // by the catch.
                    ret = true;
                }
            }

        } catch (Exception e1) {
        }

        return ret;

    }

    //=============================================================================
    /**
     * 自動計算選択が変更された場合呼び出される
     */
    //=============================================================================
    public void itemStateChanged(ItemEvent e) {

        // Only checkbox events are handled; both branches recalculate and mark the ratio changed,
        // and differ only in whether the field is locked.
        if (e.getSource().equals(checkboxJidouKeisan)) {
            if (checkboxJidouKeisan.getState() == true){
                //チェックありの場合
                clsTargetSettingsPanel.AutoCalcBlockAndSetText();   //TargetSettingsPanelで自動計算して使用割合に設定する
                clsTargetSettingsPanel.setChangedBlockRate();       //使用割合が変更されている旨を設定する
                textShiyoWariai.setEnabled(false);                  //テキストボックスの編集ロック(自動計算のため)
            } else {
                //チェックなしの場合
                clsTargetSettingsPanel.AutoCalcBlockAndSetText();   //TargetSettingsPanelで自動計算して使用割合に設定する
                clsTargetSettingsPanel.setChangedBlockRate();       //使用割合が変更されている旨を設定する
                textShiyoWariai.setEnabled(true);                   //テキストボックスの編集アンロック(手動入力のため)
            }
        }

    }

    //=============================================================================
    //=============================================================================
    public void keyTyped(KeyEvent e) {
    }
    //=============================================================================
    //=============================================================================
    public void keyPressed(KeyEvent e) {
        //無効文字直前制御

        try{
            // The cast throws for any source other than a LimitTextField; the catch below swallows
            // that.
            LimitTextField teratail = (LimitTextField)e.getSource();
            int caretPosition = teratail.getCaretPosition();

            // A non-null snapshot means a press came without an intervening keyReleased, so the
            // current text is checked here and reset to that snapshot when invalid.
            if (strKeyTyped_Before != null) {
                if (InputTextboxCheck(e) == false) {
                    //無効文字を排除して直前のテキストに戻す
                    teratail.setText(strKeyTyped_Before);
                    // Keeps the caret at the position read before setText replaced the text.
                    teratail.setCaretPosition(caretPosition);
                }
            }
            // Taken after the check, so this snapshot is the rollback point keyReleased uses.
            strKeyTyped_Before = teratail.getText().toString();

            //1)自動計算してテキストエリアに表示
            //2)使用割合が変更されていた旨を設定
            clsTargetSettingsPanel.AutoCalcBlockAndSetText();   //TargetSettingsPanelでの自動計算
            clsTargetSettingsPanel.setChangedBlockRate();       //使用割合が変更されている旨を設定

        } catch (RuntimeException e2) {
        }
    }
    //=============================================================================
    //=============================================================================
    public void keyReleased(KeyEvent e) {
        //無効文字直後制御

        LimitTextField teratail = (LimitTextField)e.getSource();
        // The caret is read before any reset so it can be put back after setText.
        int caretPosition = teratail.getCaretPosition();

        // The check runs on the text after the key has taken effect.
        if (InputTextboxCheck(e) == true) {
            clsTargetSettingsPanel.AutoCalcBlockAndSetText();
        } else {
            //元に戻す
            teratail.setText(strKeyTyped_Before);
            teratail.setCaretPosition(caretPosition);
        }

        // Cleared so the next keyPressed skips its own check and just takes a fresh snapshot.
        strKeyTyped_Before = null;

        //いずれの場合にしても
        //1)自動計算してテキストエリアに表示
        //2)使用割合が変更されていた旨を設定
        clsTargetSettingsPanel.AutoCalcBlockAndSetText();
        // Runs on both paths, so the owner recalculates and marks the ratio changed after every
        // key release, valid or not.
        clsTargetSettingsPanel.setChangedBlockRate();

    }
    //=============================================================================
}
