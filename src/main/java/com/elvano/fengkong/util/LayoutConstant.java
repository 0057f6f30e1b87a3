/*
 * Holds compile-time constants for a risk-control prompt: five message keys, widths and heights
 * for layouts and buttons, font sizes, and seventeen nested classes that each hold the same five
 * message texts in one locale. Each key value equals the name of one field declared in every
 * RiskString class. Key and field names therefore only match while both sides are renamed
 * together. There are no methods or mutable state, and every member is read directly through its
 * class name.
 */
package com.elvano.fengkong.util;

/**
 * Only static constants live here, so callers read members as LayoutConstant.X or
 * LayoutConstant.Width.X and never need an instance.
 */
public class LayoutConstant 
{
    /**
     * The value is the exact name of the risk_operation_abnormal field in each of the seventeen
     * RiskString classes. Renaming either side alone breaks that one-to-one match.
     */
    public static final String LANAGUAGE_KEY_ABNORMAL = "risk_operation_abnormal";
    /**
     * The text this key names carries a %1$s placeholder. Formatting it with String.format and no
     * argument throws MissingFormatArgumentException, so callers of this key must supply the
     * minutes value.
     */
    public static final String LANAGUAGE_KEY_MINUTES = "risk_please_try_again_in_minutes";
    /**
     * Matches the risk_stop_game field in every text class; that text has no placeholder and can
     * be shown as stored.
     */
    public static final String LANAGUAGE_KEY_STOP = "risk_stop_game";
    /**
     * Matches risk_title_text, which every text class defines alongside the four message fields.
     */
    public static final String LANAGUAGE_KEY_TITLE = "risk_title_text";
    /**
     * Matches risk_please_try_later; like the other keys, the value is a field name, not display
     * text.
     */
    public static final String LANAGUAGE_KEY_TRY = "risk_please_try_later";

    /*******************************宽高*****************************/
    
    /**
     * 父布局的高度和宽度
     * */
    public class Width 
    {
        //父布局的宽度
        public static final int PARENT_LAOUT_WIDTH = 330;
        
        //日本区登录按钮
        public static final int JAPAN_LOGIN_PORTRAIT_WIDTH = 270;
        /**
         * With Height.JAPAN_LOGIN_LANDSCAPE_HEIGHT of 288 this gives a 424 by 288 box, wider than
         * tall. The portrait pair, 270 by 414, is taller than wide, so each width must be read
         * with its same-orientation height.
         */
        public static final int JAPAN_LOGIN_LANDSCAPE_WIDTH = 424;
        //登录按钮的宽度
        public static final int LOGIN_BUTTON_WIDTH = 176;
        //确认按钮的宽度
        public static final int CONFIRM_BUTTON_WIDTH = 270;
        
    }
    /**
     * Height and Width are inner classes, not static nested ones. Before Java 16, an inner class
     * may only declare static fields that are compile-time constants, so any new static member
     * here must stay a constant.
     */
    public class Height 
    {
        // 父布局的高度
        public static final int PARENT_LAOUT_HEIGHT = 310;
        
        //日本区登录按钮
        public static final int JAPAN_LOGIN_PORTRAIT_HEIGHT = 414;
        /**
         * Pairs with Width.JAPAN_LOGIN_LANDSCAPE_WIDTH. Width and height live in separate classes,
         * so the name prefix is the only thing tying the two together.
         */
        public static final int JAPAN_LOGIN_LANDSCAPE_HEIGHT = 288;
        //登录按钮的高
        public static final int LOGIN_BUTTON_HEIGHT = 40;
        //确认按钮的高
        public static final int CONFIRM_BUTTON_HEIGHT = 40;
        
    }
    /**
     * 字体大小
     * */
    public class Size 
    {
        
        /**
         * The int literal 12 is widened to 12.0f on assignment, so it matches the float type of
         * the other sizes.
         */
        public static final float SMALL_FONT_SIZE = 12;//小号
        public static final float UNIVERSAL_FONT_SIZE = 14;//普通字体
        /**
         * Holds the same 14 as UNIVERSAL_FONT_SIZE, but the two are separate constants; changing
         * one leaves the other at 14.
         */
        public static final float FOURTEEN_FONT_SIZE = 14f;
        
        /**
         * Largest of the sizes declared here; SMALL_FONT_SIZE at 12 is the smallest.
         */
        public static final float SEVENTEEN_FONT_SIZE = 17.0f;//大号
    }
    
    /**
     * 风控多语言
     * */
    public class RiskStringcn
    {
    	/**
    	 * %1$s takes the first format argument and renders it through its toString, so an Integer
    	 * 5 and the String "5" produce the same text.
    	 */
    	public static final String risk_please_try_again_in_minutes =  "检测到您的账号存在风险, 请%1$s分钟后再次尝试。";
    	//检测到您的账号存在风险, 已停止您继续游戏。
    	public static final String risk_stop_game =  "检测到您的账号存在风险, 已停止您继续游戏。";
    	//风险提示
    	public static final String risk_title_text =  "风险提示";
    	//异常,无法正常注册
    	public static final String risk_operation_abnormal = "操作异常,无法正常注册。";
    	//请稍后尝试。
    	public static final String risk_please_try_later = "请稍后尝试。";
    }
    
    /**
     * Declares the same five field names as RiskStringcn, which keeps every locale class aligned
     * with the key constants at the top of the file.
     */
    public class RiskStringjp
    {
    	/**
    	 * These are compile-time constant Strings, so javac copies their text into every class
    	 * that reads them. After editing a text, classes that use it must be recompiled too, or
    	 * they keep the old text.
    	 */
    	public static final String risk_please_try_again_in_minutes =  "ご利用のアカウントが危険にさらされていることが検出されました。 %1$s 分後にもう一度お試しください。";
    	public static final String risk_stop_game =  "ご利用のアカウントが危険にさらされていることが検出され、プレイを続けることができなくなりました。";
    	//リスク通知
    	public static final String risk_title_text =  "リスク通知";
    	public static final String risk_operation_abnormal = "不正な操作のため、正常に登録できません。";
    	public static final String risk_please_try_later = "もう一度お試しください。";
    }
    
    public class RiskStringtr
    {
    	/**
    	 * The placeholder sits mid-sentence. The positional index 1 binds it to the first value
    	 * passed, wherever the translation puts it.
    	 */
    	public static final String risk_please_try_again_in_minutes =  "Hesabının risk altında olduğu tespit edildi, lütfen %1$s dakika içinde yeniden dene.";
    	public static final String risk_stop_game =  "Hesabının risk altında olduğu ve oyuna devam etmenin engellendiği tespit edildi.";
    	//Risk bildirimi
    	public static final String risk_title_text =  "Risk Bildirimi";
    	public static final String risk_operation_abnormal = "Yasa dışı işlem, normal şekilde kayıt yapılamıyor.";
    	//Lütfen sonra dene.
    	public static final String risk_please_try_later = "Lütfen daha sonra dene.";
    }
    
    public class RiskStringru
    {
    	/**
    	 * Only the %1$s placeholder is special to String.format here. A literal percent sign in
    	 * any text would have to be written as %%, or formatting fails.
    	 */
    	public static final String risk_please_try_again_in_minutes =  "Вашему аккаунту грозит опасность. Повторите попытку через %1$s мин.";
    	public static final String risk_stop_game =  "Вашему аккаунту грозит опасность. Возможность игры для вас приостановлена.";
    	//Уведомление о риске
    	public static final String risk_title_text =  "Уведомление о риске";
    	public static final String risk_operation_abnormal = "Недопустимая операция. Нормальная регистрация невозможна.";
    	//Пожалуйста, повторите попытку позже.
    	public static final String risk_please_try_later = "Пожалуйста, повторите попытку позже.";
    }
    
    public class RiskStringpl
    {
    	public static final String risk_please_try_again_in_minutes =  "Wykryliśmy zagrożenie powiązane z twoim kontem. Spróbuj ponownie za %1$s min.";
    	//Wykryliśmy zagrożenie powiązane z twoim kontem i zablokowaliśmy możliwość dlaszego grania.
    	public static final String risk_stop_game =  "Wykryliśmy zagrożenie powiązane z twoim kontem i zablokowaliśmy możliwość dlaszego grania.";
    	//Powiadomienie o zagrożeniu
    	public static final String risk_title_text =  "Powiadomienie o zagrożeniu";
    	/**
    	 * This class has no placeholder in risk_operation_abnormal, so it can be displayed without
    	 * formatting, the same as in every other locale class.
    	 */
    	public static final String risk_operation_abnormal = "Niedozwolone działanie. Nie można normalnie zarejestrować.";
    	//Proszę, spróbuj później.
    	public static final String risk_please_try_later = "Spróbuj ponownie później.";
    }
    
    public class RiskStringpt
    {
    	public static final String risk_please_try_again_in_minutes =  "Detectamos que a sua conta está em risco. Tente novamente em %1$s minutos.";
    	public static final String risk_stop_game =  "Detectamos que a sua conta está em risco e impedimos que você continue jogando.";
    	//Notificação de Risco
    	public static final String risk_title_text =  "Notificação de Risco";
    	public static final String risk_operation_abnormal = "Operação ilegal, não é possível inscrever normalmente.";
    	//Por favor tente mais tarde.
    	public static final String risk_please_try_later = "Tente novamente mais tarde.";
    }
    
    public class RiskStringkr
    {
    	/**
    	 * The placeholder is joined directly to the following word with no space. The formatted
    	 * number still lands exactly where %1$s stands.
    	 */
    	public static final String risk_please_try_again_in_minutes =  "당신의 계정이 위험하다고 탐지됐으며, %1$s분 후에 다시 시도해 주시기 바랍니다.";
    	public static final String risk_stop_game =  "당신의 계정이 위험하다고 탐지됐으며, 계속 플레이할 수 없도록 정지됐습니다.";
    	//위험 알림
    	public static final String risk_title_text =  "위험 알림";
    	public static final String risk_operation_abnormal = "잘못된 작업입니다, 정상적으로 등록할 수 없습니다.";
    	//나중에 다시 시도하세요.
    	public static final String risk_please_try_later = "나중에 다시 시도하세요.";
    }
    
    public class RiskStringit
    {
    	public static final String risk_please_try_again_in_minutes =  "È stato rilevato che il tuo account è a rischio; riprova tra %1$s minuti.";
    	public static final String risk_stop_game =  "È stato rilevato che il tuo account è a rischio e ti è stato impedito di continuare a giocare.";
    	//Notifica rischio
    	public static final String risk_title_text =  "Notifica rischio";
    	public static final String risk_operation_abnormal = "Operazione non consentita; impossibile registrarsi normalmente.";
    	//Riprova più tardi.
    	public static final String risk_please_try_later = "Riprova più tardi.";
    }
    
    public class RiskStringid
    {
    	/**
    	 * The same five fields appear again. A locale class missing any one of them would no
    	 * longer match all the key constants.
    	 */
    	public static final String risk_please_try_again_in_minutes =  "Terdeteksi bahwa akun Anda berisiko, cobalah lagi dalam %1$s menit.";
    	public static final String risk_stop_game =  "Terdeteksi bahwa akun Anda berisiko dan Anda dihentikan dari permainan.";
    	//Pemberitahuan resiko
    	public static final String risk_title_text =  "Pemberitahuan Risiko";
    	public static final String risk_operation_abnormal = "Operasi ilegal, tidak dapat mendaftar secara normal.";
    	//Silakan coba nanti.
    	public static final String risk_please_try_later = "Silakan coba nanti.";
    }
    
    public class RiskStringfr
    {
    	public static final String risk_please_try_again_in_minutes =  "Il a été détecté que votre compte est en danger, veuillez réessayer dans %1$s minutes.";
    	public static final String risk_stop_game =  "Il a été détecté que votre compte est en danger et vous ne pouvez plus continuer à jouer.";
    	//Notification de risque
    	public static final String risk_title_text =  "Notification de risque";
    	public static final String risk_operation_abnormal = "Opération illégale, impossible de s inscrire normalement.";
    	//Veuillez réessayer plus tard.
    	public static final String risk_please_try_later = "Veuillez réessayer plus tard.";
    }
    
    public class RiskStringes
    {
    	public static final String risk_please_try_again_in_minutes =  "Se detectó que tu cuenta está en riesgo; inténtalo de nuevo en %1$s minutos.";
    	public static final String risk_stop_game =  "Se detectó que tu cuenta está en riesgo y no puedes seguir jugando.";
    	//Notificación de riesgo
    	public static final String risk_title_text =  "Notificación de riesgo";
    	public static final String risk_operation_abnormal = "Operación ilegal; no se pudo hacer el registro normalmente.";
    	//Por favor, inténtelo más tarde.
    	public static final String risk_please_try_later = "Inténtalo después.";
    }
    
    public class RiskStringde
    {
    	/**
    	 * The placeholder falls near the end of a long sentence. Position does not matter, because
    	 * the index picks the argument.
    	 */
    	public static final String risk_please_try_again_in_minutes =  "Es wurde festgestellt, dass dein Konto in Gefahr ist. Bitte versuche es in %1$s Minuten noch einmal.";
    	//Es wurde festgestellt, dass dein Konto in Gefahr ist, und es ist dir nicht länger gestattet, weiterzuspielen.
    	public static final String risk_stop_game =  "Es wurde festgestellt, dass dein Konto in Gefahr ist, und es ist dir nicht länger gestattet, weiterzuspielen.";
    	//Risikohinweis
    	public static final String risk_title_text =  "Risikohinweis";
    	public static final String risk_operation_abnormal = "Unzulässiger Vorgang, eine normale Registrierung ist nicht möglich.";
    	//Bitte versuche es später noch einmal.
    	public static final String risk_please_try_later = "Bitte versuche es später noch einmal.";
    }
    
    public class RiskStringen
    {
    	/**
    	 * Worked example: String.format(RiskStringen.risk_please_try_again_in_minutes, 5) yields
    	 * "It's detected that your account is at risk, please try again in 5 minutes." The
    	 * apostrophe needs no escaping for String.format.
    	 */
    	public static final String risk_please_try_again_in_minutes =  "It's detected that your account is at risk, please try again in %1$s minutes.";
    	public static final String risk_stop_game =  "It's detected that your account is at risk and you have been stopped from continuing to play.";
    	//Risk Notification
    	public static final String risk_title_text =  "Risk Notification";
    	//Illegal operation, unable to register normally.
    	public static final String risk_operation_abnormal = "Illegal operation, unable to register normally.";
    	//Please try later.
    	public static final String risk_please_try_later = "Please try later.";
    }
    
    
    /**
     * This class defines texts distinct from RiskStringcn, although both supply the same five
     * field names.
     */
    public class RiskStringzh
    {
    	public static final String risk_please_try_again_in_minutes =  "偵測到您的帳號存在風險, 請於%1$s分鐘後再嘗試。";
    	public static final String risk_stop_game =  "偵測到您的帳號存在風險, 已停止您繼續遊戲。";
    	//風險提醒
    	public static final String risk_title_text =  "風險提醒";
    	public static final String risk_operation_abnormal = "操作異常，無法正常註冊。";
    	//請稍後再試。
    	public static final String risk_please_try_later = "請稍後再試。";
    }
    
    
    public class RiskStringvi
    {
    	/**
    	 * Formatting with 30 replaces %1$s with "30" and leaves the rest of the sentence
    	 * unchanged.
    	 */
    	public static final String risk_please_try_again_in_minutes =  "Tài khoản của bạn hiện đang gặp nguy hiểm, hãy thử lại sau %1$s phút nữa.";
    	//Tài khoản của bạn đang gặp nguy hiểm và bạn không thể tiếp tục chơi được nữa.
    	public static final String risk_stop_game =  "Tài khoản của bạn đang gặp nguy hiểm và bạn không thể tiếp tục chơi được nữa.";
    	//Thông báo rủi ro
    	public static final String risk_title_text =  "Thông báo rủi ro";
    	public static final String risk_operation_abnormal = "Tác vụ không hợp lệ, không thể đăng ký bình thường được.";
    	//Vui lòng thử lại sau.
    	public static final String risk_please_try_later = "Vui lòng thử lại sau.";
    }
    
    public class RiskStringth
    {
    	//ตรวจพบว่าบัญชีของคุณมีความเสี่ยง กรุณาลองอีกครั้งสน %1$s นาที.
    	public static final String risk_please_try_again_in_minutes =  "ตรวจพบว่าบัญชีของคุณมีความเสี่ยง กรุณาลองอีกครั้งสน %1$s นาที.";
    	/**
    	 * risk_stop_game carries no placeholder in this class either, so passing extra arguments
    	 * to String.format is ignored rather than failing.
    	 */
    	public static final String risk_stop_game =  "ตรวจพบว่าบัญชีของคุณมีความเสี่ยงและคุณได้ถูกหยุดไม่ให้เล่นต่อ";
    	//การแจ้งเตือนความเสี่ยง
    	public static final String risk_title_text =  "การแจ้งเตือนความเสี่ยง";
    	//การดำเนินการผิดกฏหมาย ไม่สามารถลงทะเบียนได้ตามปกติ
    	public static final String risk_operation_abnormal = "การดำเนินการผิดกฏหมาย ไม่สามารถลงทะเบียนได้ตามปกติ";
    	//กรุณาลองใหม่ภายหลัง
    	public static final String risk_please_try_later = "กรุณาลองใหม่ภายหลัง";
    }
    
    public class RiskStringar
    {
    	/**
    	 * The number inserted for %1$s is placed by index in the stored string, not by text
    	 * direction, so it appears where the placeholder is written.
    	 */
    	public static final String risk_please_try_again_in_minutes =  "اكتشفنا أن حسابك في خطر، يُرجى المحاولة مجددًا بعد %1$s من الدقائق.";
    	public static final String risk_stop_game =  "اكتشفنا أن حسابك في خطر وتم إيقافك عن متابعة اللعب.";
    	//إشعار وجود خطر
    	public static final String risk_title_text =  "إشعار وجود خطر";
    	//غير قانونية، يتعذّر التسجيل بشكل طبيعي
    	public static final String risk_operation_abnormal = " غير قانونية، يتعذّر التسجيل بشكل طبيعي.";
    	//يُرجى المحاولة لاحقًا.
    	public static final String risk_please_try_later = "يُرجى المحاولة لاحقًا.";
    }
}
