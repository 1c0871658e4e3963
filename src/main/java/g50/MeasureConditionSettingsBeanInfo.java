package g50;

import java.beans.SimpleBeanInfo;

//*****************************************************************************
//*
//*	概要：										*
//*		測定設定のBeanインフォクラス。						*
//*										*
//*****************************************************************************

public class MeasureConditionSettingsBeanInfo
  extends SimpleBeanInfo
{
}
