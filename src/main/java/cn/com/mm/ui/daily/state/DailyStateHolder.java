package cn.com.mm.ui.daily.state;

/** State holder of the picture viewer (DailyTouchPicAct keeps one; it holds nothing yet). */
public class DailyStateHolder {
}
