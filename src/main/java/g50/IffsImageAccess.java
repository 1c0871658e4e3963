package g50;

import java.awt.Image;

/**
 * イメージアクセスインターフェースです。
 */
public interface IffsImageAccess
{
//-------------------------------------------------------------------------------------------
// getImage
// 引数: イメージファイル名
// 戻り値: イメージインスタンス
//-------------------------------------------------------------------------------------------
/**
 * イメージを取得します。
 * 
 * @param fileName String
 * @return Image
 */
 public Image getImage(String fileName);


}
