/*
 * Wraps a remote channel-manager interface, obtained from MTVService, in a process-wide singleton.
 * It also defines the integer codes that callers pass through that interface: routes, teletext
 * commands, favourites, program attributes, program info and ATV tuning. getInstance creates the
 * singleton once and refreshes the shared static interface on every call; changeToFirstService is
 * the only other method that refreshes it. Every other wrapper uses the cached interface as it
 * stands. When none is cached it does nothing or returns a fixed fallback (false, 0, -1 or null),
 * and it prints and swallows any exception from the remote call. ATV manual search runs through a
 * chain of overloads: optional cable frequency scaling, then forced sound and video systems, then
 * the tuning start.
 */
package com.solsatec.tvapi.common;

import android.os.RemoteException;
import android.util.Log;

import com.solsatec.tvapi.common.enums.EnumProgramAttribute;
import com.solsatec.tvapi.common.enums.EnumProgramCountType;
import com.solsatec.tvapi.common.enums.EnumSetProgramCtrl;
import com.solsatec.tvapi.common.vo.MProgramInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The instance keeps no channel state of its own apart from TAG; every wrapper goes through the
 * static channelManager field, so all callers share the same remote interface.
 */
public class MTVChannelManager {

    /**
     * Set once by getInstance under the class lock and never cleared afterwards.
     */
    private static MTVChannelManager mInstance;
    /**
     * Cached remote interface, shared by all callers. It is looked up again once its binder has
     * died, so a restarted service is picked up.
     */
    private static IPhilipsChannelManager channelManager;
    
    /**
     * Log tag, used only by the enum overload of getProgramCount.
     */
    private String TAG = MTVChannelManager.class.getSimpleName();
    
    
    /**
     * Returns the cached interface while its binder is alive. Otherwise it asks MTVService and
     * caches the result. It returns null while MTVService has no instance, and a later call tries
     * again.
     */
    private static IPhilipsChannelManager getService() {
        // The liveness check means a cached proxy whose remote side has died is replaced rather
        // than reused; a live proxy is returned without asking MTVService again.
        if (channelManager != null && channelManager.asBinder().isBinderAlive()) {
            return channelManager;
        }
        
        if (MTVService.getInstance() == null) {
            return null;
        }
        
        // The result of getTvChannel is cached as it is, so if it is null the field stays null and
        // the wrappers take their fallback paths until a later refresh.
        channelManager = MTVService.getInstance().getTvChannel();
        return channelManager;
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from creating two instances. Calling
     * getInstance again is how callers pick up a service that was missing or restarted.
     */
    public static MTVChannelManager getInstance() {
        if (mInstance == null) {
            synchronized (MTVChannelManager.class) {
                if (mInstance == null) {
                    mInstance = new MTVChannelManager();
                }
            }
        }
        
        // The return value is ignored; this call only refreshes the shared channelManager field,
        // and it does so even when the instance already existed.
        getService();
        return mInstance;
    }

    public static String ACTION_ATV_MANUAL_TUNING = "com.solsatec.tvapi.common.ACTION_ATV_MANUAL_TUNING";

    /**
     * Antenna type for DTV Channel.
     */
    public static final int DTV_ANTENNA_TYPE_NONE = 0;
    public static final int DTV_ANTENNA_TYPE_AIR = 1;
    public static final int DTV_ANTENNA_TYPE_CABLE = 2;

    /*
     * Sound system for ATV channle
     */
    public static final int ATV_AUDIO_STANDARD_BG = 0; // BG
    public static final int ATV_AUDIO_STANDARD_DK = 1; // DK
    public static final int ATV_AUDIO_STANDARD_I  = 2;  // I
    public static final int ATV_AUDIO_STANDARD_L  = 3;  // L
    public static final int ATV_AUDIO_STANDARD_M  = 4;  // M


    public static  final int  AVD_VIDEO_STANDARD_PAL_BGHI =0;
    public static  final int  AVD_VIDEO_STANDARD_NTSC_M =1;
    public static  final int  AVD_VIDEO_STANDARD_SECAM =2;
    public static  final int  AVD_VIDEO_STANDARD_NTSC_44 =3;
    public static  final int  AVD_VIDEO_STANDARD_PAL_M =4;
    public static  final int  AVD_VIDEO_STANDARD_PAL_N =5;
    public static  final int  AVD_VIDEO_STANDARD_PAL_60 =6;
    public static  final int  AVD_VIDEO_STANDARD_NOTSTANDARD =7;
    public static  final int  AVD_VIDEO_STANDARD_AUTO =8;

    /*
     * DTV Route
     */
    @Deprecated
    public static final int DTV_ROUTE_DTMB = 0;
    /**
     * These deprecated route codes reuse the values 0 to 3 that DTV_ROUTE_INDEX_0 to
     * DTV_ROUTE_INDEX_3 also hold, so the number alone cannot tell a route code from a route
     * index.
     */
    @Deprecated
    public static final int DTV_ROUTE_DVBC = 1;
    @Deprecated
    public static final int DTV_ROUTE_DVBT = 2;
    @Deprecated
    public static final int DTV_ROUTE_NONE = 3;

    public static final int DTV_ROUTE_INDEX_0 = 0;
    public static final int DTV_ROUTE_INDEX_1 = 1;
    public static final int DTV_ROUTE_INDEX_2 = 2;
    public static final int DTV_ROUTE_INDEX_3 = 3;
    /**
     * Count of the indices 0 to 3 above, so a valid index is always below this value.
     */
    public static final int DTV_ROUTE_INDEX_MAX_COUNT = 4;

    /*
     * TTX deal
     */
    public static final int TTX_MODE_NORMAL = 0x00;
    public static final int TTX_MODE_CLOCK = 0x01;
    public static final int TTX_MODE_SUBTITLE = 0x02;
    public static final int TTX_MODE_STATUS = 0x03;
    public static final int TTX_MODE_SUBTITLE_NAVIGATION = 0x04;

    /*
     * TTX command
     * 0~9 is Digit
     */
    public static final int TTX_COMMAND_DIGIT_0 = 0x0;
    /**
     * Each digit command equals its own digit, so a digit key maps straight to its command; for
     * example digit 7 gives 0x7.
     */
    public static final int TTX_COMMAND_DIGIT_1 = 0x1;
    public static final int TTX_COMMAND_DIGIT_2 = 0x2;
    public static final int TTX_COMMAND_DIGIT_3 = 0x3;
    public static final int TTX_COMMAND_DIGIT_4 = 0x4;
    public static final int TTX_COMMAND_DIGIT_5 = 0x5;
    public static final int TTX_COMMAND_DIGIT_6 = 0x6;
    public static final int TTX_COMMAND_DIGIT_7 = 0x7;
    public static final int TTX_COMMAND_DIGIT_8 = 0x8;
    public static final int TTX_COMMAND_DIGIT_9 = 0x9;

    /**
     * The non-digit commands continue the same sequence without gaps, from 0xA up to 0x25.
     */
    public static final int TTX_COMMAND_PAGE_UP = 0xA;
    public static final int TTX_COMMAND_PAGE_DOWN = 0xB;
    public static final int TTX_COMMAND_SUBPAGE = 0xC;
    public static final int TTX_COMMAND_PAGE_RIGHT = 0xD;
    public static final int TTX_COMMAND_PAGE_LEFT = 0xE;
    public static final int TTX_COMMAND_RED = 0xF;
    public static final int TTX_COMMAND_GREEN = 0x10;
    public static final int TTX_COMMAND_YELLOW = 0x11;
    public static final int TTX_COMMAND_CYAN = 0x12;
    public static final int TTX_COMMAND_MIX = 0x13;
    public static final int TTX_COMMAND_TEXT = 0x14;
    public static final int TTX_COMMAND_TV = 0x15;
    public static final int TTX_COMMAND_UPDATE = 0x16;
    public static final int TTX_COMMAND_INDEX = 0x17;
    public static final int TTX_COMMAND_HOLD = 0x18;
    public static final int TTX_COMMAND_LIST = 0x19;
    public static final int TTX_COMMAND_TIME = 0x1A;
    public static final int TTX_COMMAND_SIZE = 0x1B;
    public static final int TTX_COMMAND_REVEAL = 0x1C;
    public static final int TTX_COMMAND_CLOCK = 0x1D;
    public static final int TTX_COMMAND_SUBTITLE_TTX_ON = 0x1E;
    public static final int TTX_COMMAND_SUBTITLE_NAVIGATION = 0x1F;
    public static final int TTX_COMMAND_STATUS_DISPLAY = 0x20;
    public static final int TTX_COMMAND_CLEAR_LIST = 0x21;
    public static final int TTX_COMMAND_MIX_TEXT = 0x22;
    public static final int TTX_COMMAND_SETUP_BEFORE_UPDATE_PAGE_HANDLER = 0x23;
    public static final int TTX_COMMAND_NORMAL_MODE_NEXT_PHASE = 0x24;
    public static final int TTX_COMMAND_GOTO_PAGE = 0x25;

    /* End Teletext Command */

    public static final int TTX_COMMAND_MAX_TEXT_COMMAND = 0x26;

    /*
     * Define TV scan type.
     */
    public static final int TV_SCAN_ATV = 0;
    public static final int TV_SCAN_DTV = 1;
    public static final int TV_SCAN_ALL = 2;

    /**
     * @brief Define Program Favorite ID's.
     */
    public static final int PROGRAM_FAVORITE_ID_1 = 0x01;
    public static final int PROGRAM_FAVORITE_ID_2 = 0x02;
    public static final int PROGRAM_FAVORITE_ID_3 = 0x04;
    public static final int PROGRAM_FAVORITE_ID_4 = 0x08;
    public static final int PROGRAM_FAVORITE_ID_5 = 0x10;
    public static final int PROGRAM_FAVORITE_ID_6 = 0x20;
    public static final int PROGRAM_FAVORITE_ID_7 = 0x40;
    public static final int PROGRAM_FAVORITE_ID_8 = 0x80;

    /*
     * This is for change to my first service interface.
     */
    public static final int FIRST_SERVICE_ON_TIME_BOOT = 0x0;
    public static final int FIRST_SERVICE_AC_DC_BOOT = 0x1;
    public static final int FIRST_SERVICE_AUTO_SCAN = 0x2;
    public static final int FIRST_SERVICE_MENU_SCAN = 0x3;
    public static final int FIRST_SERVICE_DEFAULT = 0x4;

    public static final int FIRST_SERVICE_INPUT_TYPE_ALL = 0x0;
    public static final int FIRST_SERVICE_INPUT_TYPE_DTV = 0x1;
    public static final int FIRST_SERVICE_INPUT_TYPE_ATV = 0x2;
    

    /* 
     * Define rf channel bandwith in MHz.
     */
    public static final int RF_CHANNEL_BANDWIDTH_7_MHZ = 0;
    public static final int RF_CHANNEL_BANDWIDTH_8_MHZ = 1;

    /*
     * @brief Define TV route.
     */
    public static final int TV_ROUTE_NONE = 0x00;
    /**
     * Every route except NONE is a distinct single bit, and NONE is the empty value 0. For
     * example, DVBT and DVBT2 together give 0x01 | 0x20 = 0x21.
     */
    public static final int TV_ROUTE_DVBT = 0x01;
    public static final int TV_ROUTE_DVBC = 0x02;
    public static final int TV_ROUTE_DVBS = 0x04;
    public static final int TV_ROUTE_ATSC = 0x08;
    public static final int TV_ROUTE_ISDB = 0x10;
    public static final int TV_ROUTE_DVBT2 = 0x20;
    public static final int TV_ROUTE_DVBS2 = 0x40;
    public static final int TV_ROUTE_DTMB = 0x80;

    /**
     * Define cable operator.
     */
    public static final int CABLE_OPERATOR_OTHER      = 0;
    public static final int CABLE_OPERATOR_CDSMATV    = 1;
    public static final int CABLE_OPERATOR_CDCABLE    = 2;
    public static final int CABLE_OPERATOR_COMHEM     = 3;
    public static final int CABLE_OPERATOR_UPC        = 4;
    public static final int CABLE_OPERATOR_YOUSEE     = 5;
    public static final int CABLE_OPERATOR_CABLEREADY = 6;
    public static final int CABLE_OPERATOR_ZIGGO      = 7;
    public static final int CABLE_OPERATOR_NONE       = 8;

    /**
     * Define channel switch mode
     */
    public static final int CHANNEL_SWITCH_MODE_BLACKSCREEN  = 0;
    public static final int CHANNEL_SWITCH_MODE_FREEZESCREEN = 1;
    
    /*
     *  Define program count type.
     */
    public static final int PROGRAM_COUNT_ATV_DTV        = 0;
    public static final int PROGRAM_COUNT_ATV            = 1;
    public static final int PROGRAM_COUNT_DTV            = 2;
    public static final int PROGRAM_COUNT_DTV_TV         = 3;
    public static final int PROGRAM_COUNT_DTV_RADIO      = 4;
    public static final int PROGRAM_COUNT_DTV_DATA       = 5;
    public static final int PROGRAM_COUNT_TYPE_MAX       = 6;

    /**
     * Forwards the enum's ordinal, so EnumProgramCountType must list its constants in the same
     * order as PROGRAM_COUNT_* for the numbers to agree. A null argument throws
     * NullPointerException at ordinal(), after the log line.
     */
    public int getProgramCount(EnumProgramCountType programCountType) {
        Log.d(TAG, "getProgramCount(),paras programCountType = "+programCountType);
        return getProgramCount(programCountType.ordinal());
    }
    
    public static final int SERVICE_TYPE_ATV        = 0;
    public static final int SERVICE_TYPE_DTV        = 1;
    public static final int SERVICE_TYPE_RADIO      = 2;
    public static final int SERVICE_TYPE_DATA       = 3;
    public static final int SERVICE_TYPE_UNITED_TV  = 4;
    public static final int SERVICE_TYPE_INVALID    = 5;

    /*
     * TV program attribute and TV program information parameter description.
     */
    public static final int PROGRAM_ATTRIBUTE_DELETE = 0; 
    public static final int PROGRAM_ATTRIBUTE_LOCK   = 1;
    public static final int PROGRAM_ATTRIBUTE_SKIP   = 2;
    public static final int PROGRAM_ATTRIBUTE_HIDE   = 3;
    public static final int PROGRAM_ATTRIBUTE_MAX    = 4;

    public static final int                                                       
    GET_PROGRAMINFO_FINE_TUNE            = 0;                                         
    public static final int GET_PROGRAMINFO_PLL_DATA               = 1;                                         
    public static final int GET_PROGRAMINFO_AUDIO_STANDARD         = 2;                                         
    public static final int GET_PROGRAMINFO_VIDEO_STANDARD         = 3;                                         
    public static final int GET_PROGRAMINFO_DUAL_AUDIO_SELECTED    = 4;                                         
    public static final int GET_PROGRAMINFO_PROGRAM_SKIPPED        = 5;                                         
    public static final int GET_PROGRAMINFO_PROGRAM_LOCKED         = 6;                                         
    public static final int GET_PROGRAMINFO_PROGRAM_HIDE           = 7;                                         
    public static final int GET_PROGRAMINFO_AFT_NEED               = 8;                                     
    public static final int GET_PROGRAMINFO_DIRECT_TUNED           = 9;                                         
    public static final int GET_PROGRAMINFO_AFT_OFFSET             = 10;                                     
    public static final int GET_PROGRAMINFO_REALTIME_AUDIO_DETECTION = 11;                                           
    public static final int GET_PROGRAMINFO_DUMMY1                   = 12;                                           
    public static final int GET_PROGRAMINFO_SORTING_PRIORITY         = 13;                                           
    public static final int GET_PROGRAMINFO_CHANNEL_INDEX            = 14;                                           
    public static final int GET_PROGRAMINFO_DUMMY2                   = 15;

    public static final int
    SET_PROGRAMINFO_PLL_DATA                  = 0;
    public static final int SET_PROGRAMINFO_AUDIO_STANDARD            = 1;
    public static final int SET_PROGRAMINFO_VIDEO_STANDARD            = 2;
    public static final int SET_PROGRAMINFO_SKIP_PROGRAM              = 3;
    public static final int SET_PROGRAMINFO_HIDE_PROGRAM              = 4;
    public static final int SET_PROGRAMINFO_LOCK_PROGRAM              = 5;
    public static final int SET_PROGRAMINFO_NEED_AFT                  = 6;
    public static final int SET_PROGRAMINFO_DIRECT_TUNED              = 7;
    public static final int SET_PROGRAMINFO_AFT_OFFSET                = 8;
    public static final int SET_PROGRAMINFO_REALTIME_AUDIO_DETECTION  = 9;
    public static final int SET_PROGRAMINFO_STATION_NAME              = 10;
    public static final int SET_PROGRAMINFO_SORTING_PRIORITY          = 11;
    public static final int SET_PROGRAMINFO_CHANNEL_INDEX             = 12;
    public static final int SET_PROGRAMINFO_MISC                      = 13;

    /* ATV program control command */
    public static final int ATV_PROG_CTRL_RESET_CHANNEL_DATA   = 0;
    public static final int ATV_PROG_CTRL_INIT_ALL_CHANNEL_DATA= 1;
    public static final int ATV_PROG_CTRL_SET_CURRENT_PROG_NUM = 2;
    public static final int ATV_PROG_CTRL_INC_CURRENT_PROG_NUM = 3;
    public static final int ATV_PROG_CTRL_DEC_CURRENT_PROG_NUM = 4;
    public static final int ATV_PROG_CTRL_DELETE_PROGRAM       = 5;
    public static final int ATV_PROG_CTRL_MOVE_PROGRAM         = 6;
    public static final int ATV_PROG_CTRL_SWAP_PROGRAM         = 7;
    public static final int ATV_PROG_CTRL_COPY_PROGRAM         = 8;

    /* This CMD return value */
    public static final int ATV_PROG_CTRL_GET_CURRENT_PROG_NUM = 0;
    public static final int ATV_PROG_CTRL_GET_FIRST_PROG_NUM   = 1;
    public static final int ATV_PROG_CTRL_GET_NEXT_PROG_NUM    = 2;
    public static final int ATV_PROG_CTRL_GET_PREVIOUS_PROG_NUM= 3;
    public static final int ATV_PROG_CTRL_GET_PAST_PROG_NUM    = 4;
    public static final int ATV_PROG_CTRL_IS_PROG_ACTIVE       = 5;
    public static final int ATV_PROG_CTRL_IS_PROG_EMPTY        = 6;
    public static final int ATV_PROG_CTRL_GET_ACTIVE_PROG_COUNT= 7;
    public static final int ATV_PROG_CTRL_GET_NONSKIP_PROG_COUNT = 8;
    public static final int ATV_PROG_CTRL_GET_MAX_CHANNEL      = 9;
    public static final int ATV_PROG_CTRL_GET_MIN_CHANNEL      = 10;

    public static final int ATV_MANUAL_TUNE_MODE_SEARCH_UP     =     0;
    public static final int ATV_MANUAL_TUNE_MODE_SEARCH_DOWN   =     1;
    public static final int ATV_MANUAL_TUNE_MODE_FINE_TUNE_ONE_FREQ = 2;
    public static final int ATV_MANUAL_TUNE_MODE_FINE_TUNE_UP   =    3;
    public static final int ATV_MANUAL_TUNE_MODE_FINE_TUNE_DOWN =    4;
    public static final int ATV_MANUAL_TUNE_MODE_UNDEFINE       =    5;

    /* Define TUNING status. */

    public static final int TUNING_STATUS_NONE                 = 0;
    public static final int TUNING_STATUS_ATV_MANUAL_TUNING_LEFT = 1;
    public static final int TUNING_STATUS_ATV_MANUAL_TUNING_RIGHT = 2;
    public static final int TUNING_STATUS_ATV_AUTO_TUNING      = 3;
    public static final int TUNING_STATUS_ATV_SCAN_PAUSING     = 4;
    public static final int TUNING_STATUS_DTV_MANUAL_TUNING    = 5;
    public static final int TUNING_STATUS_DTV_AUTO_TUNING      = 6;
    public static final int TUNING_STATUS_DTV_FULL_TUNING      = 7;
    public static final int TUNING_STATUS_DTV_SCAN_PAUSING     = 8;

    public static final int RF_INFO                   =  3;
    public static final int PREVIOUS_RF               =  2;
    public static final int NEXT_RF                   =  1;
    public static final int FIRST_TO_SHOW_RF          =  0;

    /**
     * MHEG5 mode.
     */
    public static final int MHEG5_MODE_OFF            = 0x00;
    
    private static int mTuningScanType;

    /**
     * Unlike the other wrappers, this one goes through getService, so it first replaces a dead or
     * missing interface. It returns false when MTVService has no instance or when the remote call
     * throws.
     */
    public boolean changeToFirstService(int type, int mode) {
        if (getService() == null) 
            return false;
        
        try {
            return channelManager.changeToFirstService(type, mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
        return false;
    }

    // Program management

    /**
     * Add the program to favorite, please check the PROGRAM_FAVORITE_ID_1~8
     * 
     * @param programType:
     *            Set TV_PROGRAM_TYPE/INVALID_PROGRAM_NUMBER
     * @param favoriteID:
     *            Select program favorite id.
     * @param serviceType:
     *            Set service type, please check PEQ_SERVICE_TYPE or NGII
     *            definition
     * @param programNumber:
     *            The program number.
     */
    public void addProgramToFavorite(int programType, int favoriteID,
            int serviceType, int programNumber) {
        // Checks only the cached field and does not refresh it. With no interface the request is
        // dropped silently, and a remote failure is printed and swallowed, so the caller gets no
        // signal in either case.
        if (channelManager != null) {
            try {
                channelManager.addProgramToFavorite(programType, favoriteID,
                        serviceType, programNumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delete program to favorite channel.
     * 
     * @param programType : Currently use TV_PROGRAM_TYPE
     * @param FavoriteID : Favrite ID.
     * @param wServiceType : The service type currently use DIGITAL_TV/DIGITAL_RADIO.
     * @param wProgramNumber : The delete program number.
     */
    public void deleteProgramFromFavorite(int programType, int FavoriteID,
            int wServiceType, int wProgramNumber) {
        // Behaves like addProgramToFavorite: the call is skipped without notice when no interface
        // is cached, and an exception is printed and swallowed.
        if (channelManager != null) {
            try {
                channelManager.deleteProgramFromFavorite(programType,
                        FavoriteID, wServiceType, wProgramNumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Deprecated
    public int setProgramCtrl(EnumSetProgramCtrl controlComand, int wProgNum,
            int wData) {

        // Forwards the enum's ordinal, so EnumSetProgramCtrl must keep the same order as the
        // integer commands the service expects.
        return setProgramCtrl(controlComand.ordinal(), wProgNum, wData);
    }

    public int setProgramCtrl(int controlComand, int wProgNum, int wData) {
        
        // The fallback is 0, both when nothing is cached and when the call throws, so a failure
        // cannot be told apart from a real result of 0.
        int result = 0;
        if (channelManager != null) {
            try {
                result =  channelManager.setProgramCtrl(controlComand, wProgNum, wData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public int getProgramCtrl(int controlComand, int wProgNum, int wData) {
        // The fallback here is -1, unlike the 0 that setProgramCtrl returns; wData is passed
        // through unchanged.
        int iRet = -1;
        if (channelManager != null) {
            try {
                iRet = channelManager.getProgramCtrl(controlComand, wProgNum,wData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return iRet;

    }

    public void setProgramName(int wProgramNumber, short wServiceType,
            String sName) {
        // The name string and the short service type are passed to the remote call as given, and
        // nothing reports whether the call happened.
        if (channelManager != null) {
            try {
                channelManager.setProgramName(wProgramNumber, wServiceType,
                        sName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Deprecated
    public boolean getProgramAttribute(EnumProgramAttribute programAttri,
            int programNumber, int wRouteIndex, int wServiceType) {
        // Forwards the enum's ordinal, which lines up with PROGRAM_ATTRIBUTE_* only if
        // EnumProgramAttribute keeps the same order.
        return getProgramAttribute(programAttri.ordinal(), programNumber,
                wRouteIndex, wServiceType);
    }

    // TV function.
    public boolean getProgramAttribute(int programAttri, int programNumber,
            int wRouteIndex, int wServiceType) {
        // Starts as false, so a missing interface or a failed call reads as the program not having
        // the attribute.
        boolean bIsInAttri = false;
        if (channelManager != null) {
            try {
                bIsInAttri = channelManager.getProgramAttribute(programAttri,
                        programNumber, wRouteIndex, wServiceType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return bIsInAttri;
    }

    /**
     *  Save ATV program.
     * @param programNumber : program number, like 0~ max channel.
     * @return true or false.
     */
    public boolean saveAtvProgram(int programNumber) {
        // false covers both the no-interface case and a thrown exception, as well as a real
        // failure to save.
        boolean ret = false;
        if (channelManager != null) {
            try {
                ret = channelManager.saveAtvProgram(programNumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     *  Play the current DTV program.
     * @return true for success, false for failed.
     */
    public boolean playDtvCurrentProgram() {
        // Returns false without trying when no interface is cached.
        boolean ret = false;
        
        if (channelManager != null) {
            try {
                ret =  channelManager.playDtvCurrentProgram();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return ret;
    }

    /**
     * Move a program to another position.
     * 
     * @param fromWhichOne
     *            : The program to move.
     * @param toWhichOne
     *            : The target position.
     */
    public void moveProgram(int fromWhichOne, int toWhichOne) {
        // Void and silent on failure, so a caller cannot learn whether the move took place.
        if (channelManager != null) {
            try {
                channelManager.moveProgram(fromWhichOne, toWhichOne);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Get the channel number of current program.
     * 
     * @return current channel number, -1 on failure.
     */
    public int getCurrentChannelNumber() {
        int ref = -1;
        if (channelManager != null) {
            try {
                ref = channelManager.getCurrentChannelNumber();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ref;
    }

    /**
     * Set atv channel information.
     */
    public boolean setAtvProgramInfo(int infoType, int wProgNum, int iInfo) {
        // Also used by the five-argument searchATVChanel to store the forced sound and video
        // systems on a program; false covers a missing interface, a thrown exception and a refusal
        // by the service.
        boolean ret = false;
        if (channelManager != null) {
            try {
                ret = channelManager.setAtvProgramInfo(infoType, wProgNum, iInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     *  Get atv program information
     * 
     * @param infoType:
     *            The information type,please check
     *            GET_PROGRAMINFO_PROGRAM_LOCKED
     * @param wProgramNumber:
     *            The program number.
     * @return : The customer set program information.
     */
    public int getAtvProgramInfo(int infoType, int wProgramNumber) {
        // The fallback is -1 when nothing is cached or the call throws.
        int ret = -1;
        if (channelManager != null) {
            try {
                ret = channelManager.getAtvProgramInfo(infoType, wProgramNumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public boolean isSignalStabled() {
        // Reports false, meaning not stable, whenever the interface is missing or the call fails.
        if (channelManager != null) {
            try {
                return channelManager.isSignalStabled();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Select the service with selected program number.
     * 
     * @param wProgramNumber
     *            : The program number to select.
     * @param wRouteIndex
     *            : The route index to select.
     * @return true for success, false for failed.
     */
    public boolean selectProgram(int wProgramNumber, int wRouteIndex) {
        // false covers the no-interface case, a thrown exception and an unsuccessful selection
        // alike.
        boolean ret = false;
        if (channelManager != null) {
            try {
                ret = channelManager.selectProgram(wProgramNumber, wRouteIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Change to the previous program's service.
     * 
     * @return true Get program successful, otherwise false.
     */
    public boolean returnToPreviousProgram() {
        // Returns false on a missing interface or an exception, as well as on a real failure.
        boolean ret = false;
        if (channelManager != null) {
            try {
                ret = channelManager.returnToPreviousProgram();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Change to the next program's service.
     * 
     * @return true Get program info successful, otherwise false.
     */
    public boolean programUp() {
        // Same fallback rules as returnToPreviousProgram: false when nothing is cached or the call
        // throws.
        boolean ret = false;
        if (channelManager != null) {
            try {
                ret = channelManager.programUp();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * The same to the programUp
     * 
     * @return true Get program info successful, otherwise false.
     */
    public boolean programDown() {
        // Same fallback rules as programUp.
        boolean ret = false;
        if (channelManager != null) {
            try {
                ret = channelManager.programDown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public int getProgramCount(int programCountType) {
        // The fallback 0 makes getProgramInfoList run its loop zero times, so that method returns
        // an empty list when no interface is cached.
        int ret = 0;
        if (channelManager != null) {
            try {
                ret = channelManager.getProgramCount(programCountType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /*
     * Set some ATV feature.
     */
    public boolean setAtvForceVedioSystem(int videouSystem) {
        // Also called by the three-argument searchATVChanel before tuning starts; that caller
        // ignores this return value.
        boolean ret = false;
        if (channelManager != null) {
            try {
                ret = channelManager.setAtvForceVedioSystem(videouSystem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public boolean setAtvForceSoundSystem(int soundSystem) {
        // Also called by the three-argument searchATVChanel, before the video system is forced;
        // that caller ignores the return value.
        boolean ret = false;
        if (channelManager != null) {
            try {
                ret = channelManager.setAtvForceSoundSystem(soundSystem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public int setAtvChannel(int progNum) {
        // The fallback is -1 when nothing is cached or the call throws.
        int iRet = -1;
        if (channelManager != null) {
            try {
                iRet = channelManager.setAtvChannel(progNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return iRet;
    }

    public int getAtvCurrentFrequency() {
        // The fallback is -1 when nothing is cached or the call throws.
        int iRet = -1;
        if (channelManager != null) {
            try {
                iRet = channelManager.getAtvCurrentFrequency();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return iRet;
    }

    /**
     * Get the ATV video system.
     */
    @Deprecated
    public int getAtvVideoSystem() {
        // The fallback here is 0, not -1, when nothing is cached or the call throws.
        int videoSys = 0;
        if (channelManager != null) {
            try {
                videoSys =  channelManager.getAtvVideoSystem();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return videoSys;
    }
    

    /*****************************************
     * ATV manual tuning with channel frequency.
     * 
     * @param prog_num
     *            INFO: program number
     * @param freq
     *            INFO: frequency
     * @param is_cable_freq
     *            INFO: frequency is scaled by 0.8 before tuning
     ****************************************/
    public void searchATVChanel(int prog_num, int freq, boolean is_cable_freq) {
        // For cable input, the frequency is divided by 0.8 and rounded up before tuning. For
        // example, 400 becomes 500.
        if (is_cable_freq) {
            freq = (int) Math.ceil(freq / 0.8);
        }
        // prog_num is not passed on in this overload; only the possibly scaled frequency reaches
        // searchATVChanel(int).
        searchATVChanel(freq);
    }
    
    public void searchATVChanel(int prog_num, int freq, boolean is_cable_freq, int soundsys, int videosys) {
        if (is_cable_freq) {
            // This is the same rounding-up scaling as in the three-argument overload; for example,
            // 401 / 0.8 = 501.25, which becomes 502.
            freq = (int) Math.ceil(freq / 0.8);
        }
        // The sound and video systems are forced and tuning is started first; prog_num is used
        // only by the two setAtvProgramInfo calls that follow.
        searchATVChanel(freq, soundsys, videosys);
        // Stores the forced systems on the program after the tuning request has been made.
        setAtvProgramInfo(SET_PROGRAMINFO_AUDIO_STANDARD, prog_num, soundsys);
        setAtvProgramInfo(SET_PROGRAMINFO_VIDEO_STANDARD, prog_num, videosys);
    }
    
    public void searchATVChanel(int freq, int soundsys, int videosys) {
        // The sound system is forced first, then the video system, and both before
        // searchATVChanel(int) starts tuning. Each call quietly returns false when no interface is
        // cached.
        setAtvForceSoundSystem(soundsys);
        setAtvForceVedioSystem(videosys);
        searchATVChanel(freq);
    }

    public void searchATVChanel(int freq) {
        // No refresh is attempted here, so with no cached interface the search never starts and
        // the caller is not told.
        if (channelManager == null) {
            return;
        }
        try {
            // The first and third arguments are fixed and identical for every search; only the
            // frequency varies.
            channelManager.startAtvManualTuning(800000, freq, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void stopSearchATVChanel() {
        // Alias kept so that either name stops a search started through searchATVChanel.
        stopAtvManualTuning();
    }
    
    public void stopAtvManualTuning() {
        if (channelManager == null)
            return;
        try {
            // As with the start call, only RemoteException is caught and printed.
            channelManager.stopAtvManualTuning();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private static NetWorkManager instance;

    public MProgramInfo getProgramInfoByIndex(int programIndex) {
        // Returns null when no interface is cached or the call throws, so callers must check for
        // null; getProgramInfoList does.
        if (channelManager != null) {
            try {
                return channelManager.getProgramInfoByIndex(programIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public List<MProgramInfo> getProgramInfoList(int type) {
        // The list is new on each call and is returned even when it is empty.
        List<MProgramInfo> mPrograms = new ArrayList<MProgramInfo>();

        // The type only bounds the loop. Each entry is then fetched by position through
        // getProgramInfoByIndex, which takes no type, so every index makes its own remote call.
        int tvCount = getProgramCount(type);
        MProgramInfo info = null;
        for (int i = 0; i < tvCount; i++) {
            info = getProgramInfoByIndex(i);
            
            // Null results are skipped, along with programs flagged deleted or not visible, so the
            // list can be shorter than the count. For example, with a count of 3 and index 1
            // deleted, only the entries at indices 0 and 2 are returned.
            if (info != null && !info.isDelete && info.isVisible ) {
                mPrograms.add(info);
            }
        }
        return mPrograms;
    }

    

    public MProgramInfo getCurrentProgramInfo() {
        // Returns null when no interface is cached or the call throws.
        if (channelManager != null) {
            try {
                return channelManager.getCurrentProgramInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void playProgramInfo(MProgramInfo info) {
        // Returns without notice when no interface is cached, so nothing is played.
        if (channelManager == null)
            return;
        
        try {
            // info must not be null. Its fields are read inside the try block, and only
            // RemoteException is caught, so a NullPointerException would reach the caller. The
            // result of selectProgram is discarded.
            channelManager.selectProgram(info.number, info.serviceType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
