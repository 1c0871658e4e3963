/*
 * Asks whether to create a new schedule group or divert to an existing one, using two radio
 * checkboxes and a group choice that is enabled only while divert is selected. The constructor
 * lays everything out once with explicit bounds and sizes the dialog to fit. show then refills the
 * choice, resets the selection to new and makes the dialog visible. OK or cancel hides the dialog
 * before calling the handler. For OK, the handler receives EcGroup(0, 0) for new or the EcGroup at
 * the chosen index of the header list for divert.
 */
package g50;

import g50.parts.DialogBase;
import g50.parts.EcGroup;
import g50.parts.G50Util;
import g50.parts.SimpleButton;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

/**
*  スケジュールグループ転送先指定ダイアログ
*
*/
public class ScheduleDivertDialog extends DialogBase 
                                  implements java.awt.event.ActionListener,                                     
                                             java.awt.event.MouseListener,
             															 java.awt.event.ItemListener
{

	/**
	 * Makes the two checkboxes mutually exclusive.
	 */
	private CheckboxGroup checkboxGroup;   			                   // チェックボックスグループ
 	private Checkbox      checkboxNew;		     		                   // ラジオボタン(新規)
 	private Checkbox      checkboxDivert;		     	                   // ラジオボタン(転送)
 	private Choice        choiceGroup;		     	                       // グループ選択
	/**
	 * EcGroup list given to show and read at the choice's selected index, so it must be in the
	 * same order as the names shown.
	 */
	private Vector        GroupNoList;                                   // グループリスト
 	private SimpleButton  buttonCancel;                                 // キャンセルボタン 
 	private SimpleButton  buttonOK;                                     // 確定ボタン 

	private ScheduleDivertDialogInterface Handler;

/**
*  コンストラクタ<br>
*
*/
  public ScheduleDivertDialog(						                // コンストラクタ 
              ScheduleDivertDialogInterface  handler,       // リスナー
                        String title,             // ダイアログの見出し
                        String newItem,               // 新規作成のラベル
                        String divertItem,                       // 転送
                        String cancelLabel,            // キャンセルボタンのラベル
						            String okLabel,                // 確定ボタンのラベル 
 							      String fontName,                                    // フォント名
						    		int fontStyle,                                      // フォントのスタイル
								    int fontSize)                                       // フォントのサイズ 
	{
    super(title);                                                    // ベースクラスのコンストラクタの起動
  
	  /* 共用部分を取得 */
	  Handler = handler;                                                 // リスナー

    // Stays hidden until show is called.
    setVisible(false);

		/* ダイアログの最小幅 */                                                         
    int mainWidth = 240;  		    						                 			   // メインパネルの幅

    /* フォントを設定 */                                                         
		Font font = new Font (fontName, fontStyle, fontSize);              // フォントを作成
		setFont(font);
		FontMetrics metrics = getFontMetrics(font);                        // 横方向の各詳細を取得 

		/* チェックボックスグループを作成 */                                                        
		checkboxGroup = new CheckboxGroup();
		// Each checkbox is as wide as its label text plus 20 pixels for the box, and the dialog
		// width tracks the widest.
		int tempWidth = G50Util.getTextSize((FontMetrics)metrics, newItem).width;
		tempWidth += 20;
		int dialogWidth = Math.max(tempWidth, mainWidth);

		/* チェックボックス１を配置 */ 
		int x = 20;
		int y = 30;
		checkboxNew = new Checkbox(newItem, checkboxGroup, true);              
		checkboxNew.setFont(font);
		checkboxNew.addMouseListener(this);
		checkboxNew.addItemListener(this);
		checkboxNew.setBounds(x, y, tempWidth, 20);
		add(checkboxNew);

   	/* チェックボックス２を配置 */
    tempWidth = G50Util.getTextSize((FontMetrics)metrics, divertItem).width;
		tempWidth += 20;
		dialogWidth = Math.max(tempWidth, dialogWidth);
		y += 20;
		checkboxDivert = new Checkbox(divertItem, checkboxGroup, false);
		checkboxDivert.setFont(font);
		checkboxDivert.addMouseListener(this);
		checkboxDivert.addItemListener(this);
		checkboxDivert.setBounds(x, y, tempWidth, 20);
		add(checkboxDivert);

    /* グループ選択を配置 */
		int choiceWidth = 265;
		// The choice is 265 pixels wide, so the content width is at least 265 whatever the labels.
		dialogWidth = Math.max(choiceWidth, dialogWidth);
		y += 30;
		choiceGroup = new Choice();
		choiceGroup.setFont(font);
		choiceGroup.setBounds(x, y, choiceWidth, 20);
		// Disabled until divert is picked; itemStateChanged toggles it.
		choiceGroup.setEnabled(false);
		add(choiceGroup);

   	/* ボタンを配置(キャンセル) */
		int buttonWidth = 70;
		int buttonHeight = 25;
		// Adds 40 pixels for the 20-pixel margins on each side.
		dialogWidth += 40;
		// y ends at 110 for the button row, and the final height of 146 leaves 11 pixels below the
		// 25-pixel buttons.
		y += 30;
		buttonCancel = new SimpleButton(cancelLabel);
		buttonCancel.setFont(font);
		buttonCancel.setActionCommand("cancel");
		buttonCancel.addActionListener(this);
		buttonCancel.setBounds(x, y, buttonWidth, buttonHeight);
		add(buttonCancel);

    /* ボタンを配置(ＯＫ) */
    buttonOK = new SimpleButton(okLabel);
		buttonOK.setFont(font);
		buttonOK.setActionCommand("ok");
	 	buttonOK.addActionListener(this);
		// Right-aligns OK with the same 20-pixel margin cancel has on the left; e.g. a 305-pixel
		// dialog puts OK at 305 - 70 - 20 = 215.
		int posx = (dialogWidth - buttonWidth - x);
		buttonOK.setBounds(posx, y, buttonWidth, buttonHeight);
		add(buttonOK);

		/* 大きさを確定 */
    setSize(dialogWidth, y+36);
	}

   /*************************************************************************************************/

	/**
	*   選択内容のリセットと表示切り替え
	*/
	public void show(Vector headerList, Vector groupName) {

    // headerList and groupName are paired by index: the choice shows the groupName entries, while
    // OK returns the matching headerList entry.
    GroupNoList = headerList;

		// The choice is refilled on every showing; a null groupName leaves it empty.
		choiceGroup.removeAll();
		if (groupName != null) {
			Enumeration headers = groupName.elements();
		  while (headers.hasMoreElements()) {
			  choiceGroup.add((String)headers.nextElement());
		  }
		}
		// Each showing starts on new with the choice disabled, discarding the previous selection.
		checkboxGroup.setSelectedCheckbox(checkboxNew);
		choiceGroup.setEnabled(false);
		setVisible(true);                                                  // ダイアログを表示 
	}

   /*************************************************************************************************/

	/**
   * ボタン押下アクションの処理<br>
   */
	public void actionPerformed(java.awt.event.ActionEvent actionevent) { 
		
		// With no handler, both buttons do nothing and the dialog stays visible.
		if (Handler == null) return;

		String command = actionevent.getActionCommand();

		if (command.equals("ok")) {
		
		  /* このウインドウを非表示として、リスナーに通知する */
		  setVisible(false); 

		  /* 選択されたものが何かを渡す */
			if (checkboxNew.getState()) {
  			// EcGroup(0, 0) marks a new group.
  			Handler.OkButtonPress(this,new EcGroup(0, 0));                  // リスナーのメソッドの起動　新規
       	return;
			}

			/* 選択されたグループを設定IDに返す */
			EcGroup divertTarget = null;
			// With no selection the index is -1, and elementAt then throws, as it also does for a
			// null or too-short list. The exception is swallowed and the handler receives null.
			try {
			  int i = choiceGroup.getSelectedIndex();
			  divertTarget = (EcGroup)GroupNoList.elementAt(i);
			} catch(RuntimeException e) {
	    	// 何もしない
			}
		  Handler.OkButtonPress(this,divertTarget);                  // 転送。

  	} else if (command.equals("cancel")) {
      setVisible(false);                                     // このウインドウを非表示として  
		  Handler.CancelButtonPress(this);                       // リスナーに通知する
		}
  }
    
/*************************************************************************************************/
  public void itemStateChanged(ItemEvent e) {
		/* 選択された場合使用可能に、選択解除された場合使用不可能にする */
		if (checkboxDivert.getState()) {
  	  // Only the divert checkbox's state is read, so an event from either checkbox yields the
  	  // right setting.
  	  choiceGroup.setEnabled(true);
		  return;
		}
  	choiceGroup.setEnabled(false);
	}

	/**
   * マウスがクリックされたとき<br>
   */
  public void mouseClicked(MouseEvent e) {
	}             

	/**
   * マウスが押下されたとき<br>
   */
  public void mousePressed(MouseEvent e) {
	}             

	/**
   * マウスが開放されたとき<br>
   */
  public void mouseReleased(MouseEvent e) {
	}             

	/**
   * マウスが所定位置に移動したとき<br>
   */
	public void mouseEntered(java.awt.event.MouseEvent mouseevent) {
		// The cursor is set on the dialog, not on the checkbox that raised the event, so the whole
		// dialog shows the hand while the pointer is over a checkbox. mouseExited resets it with
		// null so the dialog follows its parent's cursor.
		Cursor  cursor = new Cursor(Cursor.HAND_CURSOR);
		/* 当該オブジェクトのカーソルを変更 */
	  setCursor(cursor);
	}

	/**
   * マウスが所定位置から移動したとき<br>
   */
  public void mouseExited(java.awt.event.MouseEvent mouseevent) {
		/* 当該オブジェクトのカーソルを変更 */
		setCursor(null);
	}
}
