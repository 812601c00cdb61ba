/*
 * Nine reasons in declaration order; their ordinal values follow this order, so reordering the
 * constants changes them.
 */
package unnamed;

/**
 * Why a feed is (re)loaded.
 */
public enum LoadType {
    MANUAL_REFRESH,
    CLICK_REFRESH_BUTTON,
    LOGIN_STATUS_CHANGED,
    TRY_AGAIN,
    LOAD_MORE,
    BACK_TO_FRONT_DESK,
    DIRECT_ENTRY_INFO_FLOW,
    ERROR_FORCE,
    EMPTY_CONTENT
}
