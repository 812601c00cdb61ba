/*
 * Lists animator resource ids as compile-time int constants under type byte 0x02 of package 0x7F.
 * The first, 2130837506, is 0x7F020002 (entry 2), and the rest climb by one through entry 16 at
 * 2130837520.
 */
package miui.globalbrowser.ui;

/**
 * These are constant variables, so they may serve as case labels in a switch, which fields
 * computed at run time could not.
 */
public final class R$animator {
  public static final int design_appbar_state_list_animator = 2130837506;
  
  public static final int design_fab_hide_motion_spec = 2130837507;
  
  public static final int design_fab_show_motion_spec = 2130837508;
  
  public static final int mtrl_btn_state_list_anim = 2130837509;
  
  public static final int mtrl_btn_unelevated_state_list_anim = 2130837510;
  
  public static final int mtrl_card_state_list_anim = 2130837511;
  
  public static final int mtrl_chip_state_list_anim = 2130837512;
  
  public static final int mtrl_extended_fab_change_size_motion_spec = 2130837513;
  
  public static final int mtrl_extended_fab_hide_motion_spec = 2130837514;
  
  public static final int mtrl_extended_fab_show_motion_spec = 2130837515;
  
  public static final int mtrl_extended_fab_state_list_animator = 2130837516;
  
  public static final int mtrl_fab_hide_motion_spec = 2130837517;
  
  public static final int mtrl_fab_show_motion_spec = 2130837518;
  
  public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837519;
  
  public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837520;
}
