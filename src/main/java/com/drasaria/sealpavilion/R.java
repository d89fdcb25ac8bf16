package com.drasaria.sealpavilion;

public final class R {
  private R() {
  }

  public static final class anim {
    public static final int rotate_anim = 0x7f010024;

    public static final int slide_in_bottom = 0x7f010025;

    public static final int slide_out_bottom = 0x7f010026;

    private anim() {
    }
  }

  public static final class array {
    public static final int array_border_pic = 0x7f030000;

    public static final int array_center_pic = 0x7f030001;

    public static final int array_inner_border_pic = 0x7f030002;

    public static final int array_oval_border_pic = 0x7f030003;

    public static final int array_oval_inner_border_pic = 0x7f030004;

    public static final int effect_jx_list = 0x7f030005;

    public static final int effect_old_list = 0x7f030006;

    public static final int effect_old_pic_list = 0x7f030007;

    public static final int effect_opt_list = 0x7f030008;

    public static final int effect_opt_pic_list = 0x7f030009;

    public static final int font_list = 0x7f03000a;

    public static final int font_list_path = 0x7f03000b;

    public static final int official_font_list = 0x7f03000c;

    public static final int official_font_list_path = 0x7f03000d;

    public static final int stamp_list = 0x7f030029;

    private array() {
    }
  }

  public static final class attr {
    public static final int aspectRatio = 0x7f04003d;

    public static final int fcFrameColor = 0x7f0401b6;

    public static final int fcLineWidth = 0x7f0401b7;

    public static final int fcRotateDotRadius = 0x7f0401b8;

    public static final int fcScaleDotRadius = 0x7f0401b9;

    public static final int metaButtonBarButtonStyle = 0x7f0402d0;

    public static final int metaButtonBarStyle = 0x7f0402d1;

    public static final int pstsDividerColor = 0x7f040353;

    public static final int pstsDividerPaddingTopBottom = 0x7f040354;

    public static final int pstsIndicatorColor = 0x7f040355;

    public static final int pstsIndicatorHeight = 0x7f040356;

    public static final int pstsIndicatorSpace = 0x7f040357;

    public static final int pstsIndicatorWrap = 0x7f040358;

    public static final int pstsScaleZoomMax = 0x7f040359;

    public static final int pstsScrollOffset = 0x7f04035a;

    public static final int pstsShouldExpand = 0x7f04035b;

    public static final int pstsSmoothScrollWhenClickTab = 0x7f04035c;

    public static final int pstsTabBackground = 0x7f04035d;

    public static final int pstsTabPaddingLeftRight = 0x7f04035e;

    public static final int pstsTextAllCaps = 0x7f04035f;

    public static final int pstsTextSelectedColor = 0x7f040360;

    public static final int pstsUnderlineColor = 0x7f040361;

    public static final int pstsUnderlineHeight = 0x7f040362;

    private attr() {
    }
  }

  public static final class color {
    public static final int alipay = 0x7f060022;

    public static final int black = 0x7f060029;

    public static final int blackOverlay = 0x7f06002a;

    public static final int colorAccent = 0x7f060038;

    public static final int colorBlack = 0x7f060039;

    public static final int colorGray = 0x7f06003a;

    public static final int colorGreen = 0x7f06003b;

    public static final int colorGreen2 = 0x7f06003c;

    public static final int colorMineList = 0x7f06003d;

    public static final int colorPrimary = 0x7f06003e;

    public static final int colorPrimaryDark = 0x7f06003f;

    public static final int colorRed = 0x7f060040;

    public static final int colorWhite = 0x7f060041;

    public static final int colorWhiteAlpha = 0x7f060042;

    public static final int color_101010 = 0x7f060043;

    public static final int color_19ffffff = 0x7f060044;

    public static final int color_202631 = 0x7f060045;

    public static final int color_232323 = 0x7f060046;

    public static final int color_2E7BFD = 0x7f060047;

    public static final int color_2a1c1c = 0x7f060048;

    public static final int color_52101010 = 0x7f060049;

    public static final int color_90000000 = 0x7f06004a;

    public static final int color_973D3D3D = 0x7f06004b;

    public static final int color_999999 = 0x7f06004c;

    public static final int color_9d9d9d = 0x7f06004d;

    public static final int color_B2B2B2 = 0x7f06004e;

    public static final int color_DFDFDD = 0x7f06004f;

    public static final int color_E6E6E6 = 0x7f060050;

    public static final int color_EAEDF2 = 0x7f060051;

    public static final int color_F1F2F3 = 0x7f060052;

    public static final int color_F5F5F5 = 0x7f060053;

    public static final int color_F6F6F6 = 0x7f060054;

    public static final int color_FD9552 = 0x7f060055;

    public static final int color_FF7F00 = 0x7f060056;

    public static final int color_ali_radio = 0x7f060057;

    public static final int color_ali_radio_border = 0x7f060058;

    public static final int color_blue = 0x7f060059;

    public static final int color_dadbda = 0x7f06005a;

    public static final int color_diy = 0x7f06005b;

    public static final int color_diy2 = 0x7f06005c;

    public static final int color_gary_tran = 0x7f06005d;

    public static final int color_green = 0x7f06005e;

    public static final int color_price_radio = 0x7f06005f;

    public static final int color_price_radio_border = 0x7f060060;

    public static final int color_radio = 0x7f060063;

    public static final int color_radio_border = 0x7f060064;

    public static final int color_red = 0x7f060065;

    public static final int color_seek = 0x7f060066;

    public static final int down_font = 0x7f060091;

    public static final int fontBlack = 0x7f060094;

    public static final int fontGray88 = 0x7f060095;

    public static final int fontGrayC6 = 0x7f060096;

    public static final int fontRed = 0x7f060097;

    public static final int hintGary = 0x7f06009c;

    public static final int ic_launcher_background = 0x7f06009d;

    public static final int layGary = 0x7f0600a0;

    public static final int lightBlue = 0x7f0600a1;

    public static final int lineDivider = 0x7f0600a2;

    public static final int lineGary = 0x7f0600a3;

    public static final int mainBlack = 0x7f0600a4;

    public static final int mainBlack5B = 0x7f0600a5;

    public static final int mainBlue = 0x7f0600a6;

    public static final int mainGray88 = 0x7f0600a7;

    public static final int mainGrayC6 = 0x7f0600a8;

    public static final int mainGrayCC = 0x7f0600a9;

    public static final int mainGrayF0 = 0x7f0600aa;

    public static final int mainGrayF3 = 0x7f0600ab;

    public static final int mainGrayF5 = 0x7f0600ac;

    public static final int mainGrayF8 = 0x7f0600ad;

    public static final int mainGrayFA = 0x7f0600ae;

    public static final int navBottomTxtDark = 0x7f060104;

    public static final int navBottomTxtGreen = 0x7f060105;

    public static final int navTopColor = 0x7f060106;

    public static final int purple_200 = 0x7f060112;

    public static final int purple_500 = 0x7f060113;

    public static final int purple_700 = 0x7f060114;

    public static final int seal8 = 0x7f060118;

    public static final int sealBlack = 0x7f060119;

    public static final int sealRed1 = 0x7f06011a;

    public static final int sealRed2 = 0x7f06011b;

    public static final int sealRed3 = 0x7f06011c;

    public static final int sealRed4 = 0x7f06011d;

    public static final int sealRed5 = 0x7f06011e;

    public static final int sealRed6 = 0x7f06011f;

    public static final int sealWhite = 0x7f060120;

    public static final int sealYellow = 0x7f060121;

    public static final int teal_200 = 0x7f060136;

    public static final int teal_700 = 0x7f060137;

    public static final int text_color = 0x7f06013a;

    public static final int themeGray = 0x7f06013b;

    public static final int transparent1 = 0x7f06013e;

    public static final int wechat = 0x7f06013f;

    public static final int white = 0x7f060140;

    public static final int white2 = 0x7f060141;

    private color() {
    }
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 0x7f070052;

    public static final int activity_vertical_margin = 0x7f070053;

    public static final int dp_0 = 0x7f070093;

    public static final int dp_0_1 = 0x7f070094;

    public static final int dp_0_5 = 0x7f070095;

    public static final int dp_1 = 0x7f070096;

    public static final int dp_10 = 0x7f070097;

    public static final int dp_100 = 0x7f070098;

    public static final int dp_101 = 0x7f070099;

    public static final int dp_102 = 0x7f07009a;

    public static final int dp_103 = 0x7f07009b;

    public static final int dp_104 = 0x7f07009c;

    public static final int dp_105 = 0x7f07009d;

    public static final int dp_106 = 0x7f07009e;

    public static final int dp_107 = 0x7f07009f;

    public static final int dp_108 = 0x7f0700a0;

    public static final int dp_109 = 0x7f0700a1;

    public static final int dp_11 = 0x7f0700a2;

    public static final int dp_110 = 0x7f0700a3;

    public static final int dp_111 = 0x7f0700a4;

    public static final int dp_112 = 0x7f0700a5;

    public static final int dp_113 = 0x7f0700a6;

    public static final int dp_114 = 0x7f0700a7;

    public static final int dp_115 = 0x7f0700a8;

    public static final int dp_116 = 0x7f0700a9;

    public static final int dp_117 = 0x7f0700aa;

    public static final int dp_118 = 0x7f0700ab;

    public static final int dp_119 = 0x7f0700ac;

    public static final int dp_12 = 0x7f0700ad;

    public static final int dp_120 = 0x7f0700ae;

    public static final int dp_121 = 0x7f0700af;

    public static final int dp_122 = 0x7f0700b0;

    public static final int dp_123 = 0x7f0700b1;

    public static final int dp_124 = 0x7f0700b2;

    public static final int dp_125 = 0x7f0700b3;

    public static final int dp_126 = 0x7f0700b4;

    public static final int dp_127 = 0x7f0700b5;

    public static final int dp_128 = 0x7f0700b6;

    public static final int dp_129 = 0x7f0700b7;

    public static final int dp_13 = 0x7f0700b8;

    public static final int dp_130 = 0x7f0700b9;

    public static final int dp_131 = 0x7f0700ba;

    public static final int dp_132 = 0x7f0700bb;

    public static final int dp_133 = 0x7f0700bc;

    public static final int dp_134 = 0x7f0700bd;

    public static final int dp_135 = 0x7f0700be;

    public static final int dp_136 = 0x7f0700bf;

    public static final int dp_137 = 0x7f0700c0;

    public static final int dp_138 = 0x7f0700c1;

    public static final int dp_139 = 0x7f0700c2;

    public static final int dp_14 = 0x7f0700c3;

    public static final int dp_140 = 0x7f0700c4;

    public static final int dp_141 = 0x7f0700c5;

    public static final int dp_142 = 0x7f0700c6;

    public static final int dp_143 = 0x7f0700c7;

    public static final int dp_144 = 0x7f0700c8;

    public static final int dp_145 = 0x7f0700c9;

    public static final int dp_146 = 0x7f0700ca;

    public static final int dp_147 = 0x7f0700cb;

    public static final int dp_148 = 0x7f0700cc;

    public static final int dp_149 = 0x7f0700cd;

    public static final int dp_15 = 0x7f0700ce;

    public static final int dp_150 = 0x7f0700cf;

    public static final int dp_151 = 0x7f0700d0;

    public static final int dp_152 = 0x7f0700d1;

    public static final int dp_153 = 0x7f0700d2;

    public static final int dp_154 = 0x7f0700d3;

    public static final int dp_155 = 0x7f0700d4;

    public static final int dp_156 = 0x7f0700d5;

    public static final int dp_157 = 0x7f0700d6;

    public static final int dp_158 = 0x7f0700d7;

    public static final int dp_159 = 0x7f0700d8;

    public static final int dp_16 = 0x7f0700d9;

    public static final int dp_160 = 0x7f0700da;

    public static final int dp_161 = 0x7f0700db;

    public static final int dp_162 = 0x7f0700dc;

    public static final int dp_163 = 0x7f0700dd;

    public static final int dp_164 = 0x7f0700de;

    public static final int dp_165 = 0x7f0700df;

    public static final int dp_166 = 0x7f0700e0;

    public static final int dp_167 = 0x7f0700e1;

    public static final int dp_168 = 0x7f0700e2;

    public static final int dp_169 = 0x7f0700e3;

    public static final int dp_17 = 0x7f0700e4;

    public static final int dp_170 = 0x7f0700e5;

    public static final int dp_171 = 0x7f0700e6;

    public static final int dp_172 = 0x7f0700e7;

    public static final int dp_173 = 0x7f0700e8;

    public static final int dp_174 = 0x7f0700e9;

    public static final int dp_175 = 0x7f0700ea;

    public static final int dp_176 = 0x7f0700eb;

    public static final int dp_177 = 0x7f0700ec;

    public static final int dp_178 = 0x7f0700ed;

    public static final int dp_179 = 0x7f0700ee;

    public static final int dp_18 = 0x7f0700ef;

    public static final int dp_180 = 0x7f0700f0;

    public static final int dp_181 = 0x7f0700f1;

    public static final int dp_182 = 0x7f0700f2;

    public static final int dp_183 = 0x7f0700f3;

    public static final int dp_184 = 0x7f0700f4;

    public static final int dp_185 = 0x7f0700f5;

    public static final int dp_186 = 0x7f0700f6;

    public static final int dp_187 = 0x7f0700f7;

    public static final int dp_188 = 0x7f0700f8;

    public static final int dp_189 = 0x7f0700f9;

    public static final int dp_19 = 0x7f0700fa;

    public static final int dp_190 = 0x7f0700fb;

    public static final int dp_191 = 0x7f0700fc;

    public static final int dp_192 = 0x7f0700fd;

    public static final int dp_193 = 0x7f0700fe;

    public static final int dp_194 = 0x7f0700ff;

    public static final int dp_195 = 0x7f070100;

    public static final int dp_196 = 0x7f070101;

    public static final int dp_197 = 0x7f070102;

    public static final int dp_198 = 0x7f070103;

    public static final int dp_199 = 0x7f070104;

    public static final int dp_1_5 = 0x7f070105;

    public static final int dp_2 = 0x7f070106;

    public static final int dp_20 = 0x7f070107;

    public static final int dp_200 = 0x7f070108;

    public static final int dp_201 = 0x7f070109;

    public static final int dp_202 = 0x7f07010a;

    public static final int dp_203 = 0x7f07010b;

    public static final int dp_204 = 0x7f07010c;

    public static final int dp_205 = 0x7f07010d;

    public static final int dp_206 = 0x7f07010e;

    public static final int dp_207 = 0x7f07010f;

    public static final int dp_208 = 0x7f070110;

    public static final int dp_209 = 0x7f070111;

    public static final int dp_21 = 0x7f070112;

    public static final int dp_210 = 0x7f070113;

    public static final int dp_211 = 0x7f070114;

    public static final int dp_212 = 0x7f070115;

    public static final int dp_213 = 0x7f070116;

    public static final int dp_214 = 0x7f070117;

    public static final int dp_215 = 0x7f070118;

    public static final int dp_216 = 0x7f070119;

    public static final int dp_217 = 0x7f07011a;

    public static final int dp_218 = 0x7f07011b;

    public static final int dp_219 = 0x7f07011c;

    public static final int dp_22 = 0x7f07011d;

    public static final int dp_220 = 0x7f07011e;

    public static final int dp_221 = 0x7f07011f;

    public static final int dp_222 = 0x7f070120;

    public static final int dp_223 = 0x7f070121;

    public static final int dp_224 = 0x7f070122;

    public static final int dp_225 = 0x7f070123;

    public static final int dp_226 = 0x7f070124;

    public static final int dp_227 = 0x7f070125;

    public static final int dp_228 = 0x7f070126;

    public static final int dp_229 = 0x7f070127;

    public static final int dp_23 = 0x7f070128;

    public static final int dp_230 = 0x7f070129;

    public static final int dp_231 = 0x7f07012a;

    public static final int dp_232 = 0x7f07012b;

    public static final int dp_233 = 0x7f07012c;

    public static final int dp_234 = 0x7f07012d;

    public static final int dp_235 = 0x7f07012e;

    public static final int dp_236 = 0x7f07012f;

    public static final int dp_237 = 0x7f070130;

    public static final int dp_238 = 0x7f070131;

    public static final int dp_239 = 0x7f070132;

    public static final int dp_24 = 0x7f070133;

    public static final int dp_240 = 0x7f070134;

    public static final int dp_241 = 0x7f070135;

    public static final int dp_242 = 0x7f070136;

    public static final int dp_243 = 0x7f070137;

    public static final int dp_244 = 0x7f070138;

    public static final int dp_245 = 0x7f070139;

    public static final int dp_246 = 0x7f07013a;

    public static final int dp_247 = 0x7f07013b;

    public static final int dp_248 = 0x7f07013c;

    public static final int dp_249 = 0x7f07013d;

    public static final int dp_25 = 0x7f07013e;

    public static final int dp_250 = 0x7f07013f;

    public static final int dp_251 = 0x7f070140;

    public static final int dp_252 = 0x7f070141;

    public static final int dp_253 = 0x7f070142;

    public static final int dp_254 = 0x7f070143;

    public static final int dp_255 = 0x7f070144;

    public static final int dp_256 = 0x7f070145;

    public static final int dp_257 = 0x7f070146;

    public static final int dp_258 = 0x7f070147;

    public static final int dp_259 = 0x7f070148;

    public static final int dp_26 = 0x7f070149;

    public static final int dp_260 = 0x7f07014a;

    public static final int dp_261 = 0x7f07014b;

    public static final int dp_262 = 0x7f07014c;

    public static final int dp_263 = 0x7f07014d;

    public static final int dp_264 = 0x7f07014e;

    public static final int dp_265 = 0x7f07014f;

    public static final int dp_266 = 0x7f070150;

    public static final int dp_267 = 0x7f070151;

    public static final int dp_268 = 0x7f070152;

    public static final int dp_269 = 0x7f070153;

    public static final int dp_27 = 0x7f070154;

    public static final int dp_270 = 0x7f070155;

    public static final int dp_271 = 0x7f070156;

    public static final int dp_272 = 0x7f070157;

    public static final int dp_273 = 0x7f070158;

    public static final int dp_274 = 0x7f070159;

    public static final int dp_275 = 0x7f07015a;

    public static final int dp_276 = 0x7f07015b;

    public static final int dp_277 = 0x7f07015c;

    public static final int dp_278 = 0x7f07015d;

    public static final int dp_279 = 0x7f07015e;

    public static final int dp_28 = 0x7f07015f;

    public static final int dp_280 = 0x7f070160;

    public static final int dp_281 = 0x7f070161;

    public static final int dp_282 = 0x7f070162;

    public static final int dp_283 = 0x7f070163;

    public static final int dp_284 = 0x7f070164;

    public static final int dp_285 = 0x7f070165;

    public static final int dp_286 = 0x7f070166;

    public static final int dp_287 = 0x7f070167;

    public static final int dp_288 = 0x7f070168;

    public static final int dp_289 = 0x7f070169;

    public static final int dp_29 = 0x7f07016a;

    public static final int dp_290 = 0x7f07016b;

    public static final int dp_291 = 0x7f07016c;

    public static final int dp_292 = 0x7f07016d;

    public static final int dp_293 = 0x7f07016e;

    public static final int dp_294 = 0x7f07016f;

    public static final int dp_295 = 0x7f070170;

    public static final int dp_296 = 0x7f070171;

    public static final int dp_297 = 0x7f070172;

    public static final int dp_298 = 0x7f070173;

    public static final int dp_299 = 0x7f070174;

    public static final int dp_2_5 = 0x7f070175;

    public static final int dp_3 = 0x7f070176;

    public static final int dp_30 = 0x7f070177;

    public static final int dp_300 = 0x7f070178;

    public static final int dp_301 = 0x7f070179;

    public static final int dp_302 = 0x7f07017a;

    public static final int dp_303 = 0x7f07017b;

    public static final int dp_304 = 0x7f07017c;

    public static final int dp_305 = 0x7f07017d;

    public static final int dp_306 = 0x7f07017e;

    public static final int dp_307 = 0x7f07017f;

    public static final int dp_308 = 0x7f070180;

    public static final int dp_309 = 0x7f070181;

    public static final int dp_31 = 0x7f070182;

    public static final int dp_310 = 0x7f070183;

    public static final int dp_311 = 0x7f070184;

    public static final int dp_312 = 0x7f070185;

    public static final int dp_313 = 0x7f070186;

    public static final int dp_314 = 0x7f070187;

    public static final int dp_315 = 0x7f070188;

    public static final int dp_316 = 0x7f070189;

    public static final int dp_317 = 0x7f07018a;

    public static final int dp_318 = 0x7f07018b;

    public static final int dp_319 = 0x7f07018c;

    public static final int dp_32 = 0x7f07018d;

    public static final int dp_320 = 0x7f07018e;

    public static final int dp_321 = 0x7f07018f;

    public static final int dp_322 = 0x7f070190;

    public static final int dp_323 = 0x7f070191;

    public static final int dp_324 = 0x7f070192;

    public static final int dp_325 = 0x7f070193;

    public static final int dp_326 = 0x7f070194;

    public static final int dp_327 = 0x7f070195;

    public static final int dp_328 = 0x7f070196;

    public static final int dp_329 = 0x7f070197;

    public static final int dp_33 = 0x7f070198;

    public static final int dp_330 = 0x7f070199;

    public static final int dp_331 = 0x7f07019a;

    public static final int dp_332 = 0x7f07019b;

    public static final int dp_333 = 0x7f07019c;

    public static final int dp_334 = 0x7f07019d;

    public static final int dp_335 = 0x7f07019e;

    public static final int dp_336 = 0x7f07019f;

    public static final int dp_337 = 0x7f0701a0;

    public static final int dp_338 = 0x7f0701a1;

    public static final int dp_339 = 0x7f0701a2;

    public static final int dp_34 = 0x7f0701a3;

    public static final int dp_340 = 0x7f0701a4;

    public static final int dp_341 = 0x7f0701a5;

    public static final int dp_342 = 0x7f0701a6;

    public static final int dp_343 = 0x7f0701a7;

    public static final int dp_344 = 0x7f0701a8;

    public static final int dp_345 = 0x7f0701a9;

    public static final int dp_346 = 0x7f0701aa;

    public static final int dp_347 = 0x7f0701ab;

    public static final int dp_348 = 0x7f0701ac;

    public static final int dp_349 = 0x7f0701ad;

    public static final int dp_35 = 0x7f0701ae;

    public static final int dp_350 = 0x7f0701af;

    public static final int dp_351 = 0x7f0701b0;

    public static final int dp_352 = 0x7f0701b1;

    public static final int dp_353 = 0x7f0701b2;

    public static final int dp_354 = 0x7f0701b3;

    public static final int dp_355 = 0x7f0701b4;

    public static final int dp_356 = 0x7f0701b5;

    public static final int dp_357 = 0x7f0701b6;

    public static final int dp_358 = 0x7f0701b7;

    public static final int dp_359 = 0x7f0701b8;

    public static final int dp_36 = 0x7f0701b9;

    public static final int dp_360 = 0x7f0701ba;

    public static final int dp_365 = 0x7f0701bb;

    public static final int dp_37 = 0x7f0701bc;

    public static final int dp_370 = 0x7f0701bd;

    public static final int dp_38 = 0x7f0701be;

    public static final int dp_39 = 0x7f0701bf;

    public static final int dp_3_5 = 0x7f0701c0;

    public static final int dp_4 = 0x7f0701c1;

    public static final int dp_40 = 0x7f0701c2;

    public static final int dp_400 = 0x7f0701c3;

    public static final int dp_41 = 0x7f0701c4;

    public static final int dp_410 = 0x7f0701c5;

    public static final int dp_42 = 0x7f0701c6;

    public static final int dp_422 = 0x7f0701c7;

    public static final int dp_43 = 0x7f0701c8;

    public static final int dp_44 = 0x7f0701c9;

    public static final int dp_45 = 0x7f0701ca;

    public static final int dp_46 = 0x7f0701cb;

    public static final int dp_47 = 0x7f0701cc;

    public static final int dp_472 = 0x7f0701cd;

    public static final int dp_48 = 0x7f0701ce;

    public static final int dp_49 = 0x7f0701cf;

    public static final int dp_4_5 = 0x7f0701d0;

    public static final int dp_5 = 0x7f0701d1;

    public static final int dp_50 = 0x7f0701d2;

    public static final int dp_500 = 0x7f0701d3;

    public static final int dp_51 = 0x7f0701d4;

    public static final int dp_52 = 0x7f0701d5;

    public static final int dp_53 = 0x7f0701d6;

    public static final int dp_54 = 0x7f0701d7;

    public static final int dp_55 = 0x7f0701d8;

    public static final int dp_56 = 0x7f0701d9;

    public static final int dp_57 = 0x7f0701da;

    public static final int dp_58 = 0x7f0701db;

    public static final int dp_59 = 0x7f0701dc;

    public static final int dp_6 = 0x7f0701dd;

    public static final int dp_60 = 0x7f0701de;

    public static final int dp_600 = 0x7f0701df;

    public static final int dp_61 = 0x7f0701e0;

    public static final int dp_62 = 0x7f0701e1;

    public static final int dp_63 = 0x7f0701e2;

    public static final int dp_64 = 0x7f0701e3;

    public static final int dp_640 = 0x7f0701e4;

    public static final int dp_65 = 0x7f0701e5;

    public static final int dp_66 = 0x7f0701e6;

    public static final int dp_67 = 0x7f0701e7;

    public static final int dp_68 = 0x7f0701e8;

    public static final int dp_69 = 0x7f0701e9;

    public static final int dp_7 = 0x7f0701ea;

    public static final int dp_70 = 0x7f0701eb;

    public static final int dp_71 = 0x7f0701ec;

    public static final int dp_72 = 0x7f0701ed;

    public static final int dp_720 = 0x7f0701ee;

    public static final int dp_73 = 0x7f0701ef;

    public static final int dp_74 = 0x7f0701f0;

    public static final int dp_75 = 0x7f0701f1;

    public static final int dp_76 = 0x7f0701f2;

    public static final int dp_77 = 0x7f0701f3;

    public static final int dp_78 = 0x7f0701f4;

    public static final int dp_79 = 0x7f0701f5;

    public static final int dp_8 = 0x7f0701f6;

    public static final int dp_80 = 0x7f0701f7;

    public static final int dp_81 = 0x7f0701f8;

    public static final int dp_82 = 0x7f0701f9;

    public static final int dp_83 = 0x7f0701fa;

    public static final int dp_84 = 0x7f0701fb;

    public static final int dp_85 = 0x7f0701fc;

    public static final int dp_86 = 0x7f0701fd;

    public static final int dp_87 = 0x7f0701fe;

    public static final int dp_88 = 0x7f0701ff;

    public static final int dp_89 = 0x7f070200;

    public static final int dp_9 = 0x7f070201;

    public static final int dp_90 = 0x7f070202;

    public static final int dp_91 = 0x7f070203;

    public static final int dp_92 = 0x7f070204;

    public static final int dp_93 = 0x7f070205;

    public static final int dp_94 = 0x7f070206;

    public static final int dp_95 = 0x7f070207;

    public static final int dp_96 = 0x7f070208;

    public static final int dp_97 = 0x7f070209;

    public static final int dp_98 = 0x7f07020a;

    public static final int dp_99 = 0x7f07020b;

    public static final int dp_m_1 = 0x7f07020c;

    public static final int dp_m_10 = 0x7f07020d;

    public static final int dp_m_12 = 0x7f07020e;

    public static final int dp_m_2 = 0x7f07020f;

    public static final int dp_m_20 = 0x7f070210;

    public static final int dp_m_30 = 0x7f070211;

    public static final int dp_m_5 = 0x7f070212;

    public static final int dp_m_60 = 0x7f070213;

    public static final int dp_m_8 = 0x7f070214;

    public static final int sp_10 = 0x7f070326;

    public static final int sp_11 = 0x7f070327;

    public static final int sp_12 = 0x7f070328;

    public static final int sp_13 = 0x7f070329;

    public static final int sp_14 = 0x7f07032a;

    public static final int sp_15 = 0x7f07032b;

    public static final int sp_16 = 0x7f07032c;

    public static final int sp_17 = 0x7f07032d;

    public static final int sp_18 = 0x7f07032e;

    public static final int sp_19 = 0x7f07032f;

    public static final int sp_20 = 0x7f070330;

    public static final int sp_21 = 0x7f070331;

    public static final int sp_22 = 0x7f070332;

    public static final int sp_23 = 0x7f070333;

    public static final int sp_24 = 0x7f070334;

    public static final int sp_25 = 0x7f070335;

    public static final int sp_28 = 0x7f070336;

    public static final int sp_30 = 0x7f070337;

    public static final int sp_32 = 0x7f070338;

    public static final int sp_34 = 0x7f070339;

    public static final int sp_36 = 0x7f07033a;

    public static final int sp_38 = 0x7f07033b;

    public static final int sp_40 = 0x7f07033c;

    public static final int sp_42 = 0x7f07033d;

    public static final int sp_48 = 0x7f07033e;

    public static final int sp_6 = 0x7f07033f;

    public static final int sp_7 = 0x7f070340;

    public static final int sp_8 = 0x7f070341;

    public static final int sp_9 = 0x7f070342;

    public static final int spacing_10 = 0x7f070343;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int about_logo_reflection = 0x7f080056;

    public static final int bitmap_clear = 0x7f08005b;

    public static final int bottom_appreciation = 0x7f08005c;

    public static final int bottom_home = 0x7f08005d;

    public static final int bottom_mine = 0x7f08005e;

    public static final int bottom_navigation_background = 0x7f08005f;

    public static final int bottom_toolbox = 0x7f080061;

    public static final int btn_feedback = 0x7f080066;

    public static final int button_code_r15 = 0x7f08006b;

    public static final int button_dark_r16 = 0x7f08006c;

    public static final int button_font_r13 = 0x7f08006d;

    public static final int button_gray_r16 = 0x7f08006e;

    public static final int button_green_r24 = 0x7f08006f;

    public static final int button_mine_logout = 0x7f080070;

    public static final int button_red = 0x7f080071;

    public static final int button_red_r16 = 0x7f080072;

    public static final int button_red_r24 = 0x7f080073;

    public static final int check_pay = 0x7f080074;

    public static final int darkdenim3 = 0x7f080078;

    public static final int divider_bg = 0x7f08007e;

    public static final int ic_dashboard_black_24dp = 0x7f080081;

    public static final int ic_home_black_24dp = 0x7f080082;

    public static final int ic_launcher = 0x7f080084;

    public static final int ic_launcher_background = 0x7f080085;

    public static final int ic_launcher_foreground = 0x7f080086;

    public static final int ic_loading1 = 0x7f080087;

    public static final int ic_loading2 = 0x7f080088;

    public static final int ic_loading3 = 0x7f080089;

    public static final int ic_login_wexin = 0x7f08008a;

    public static final int ic_mine_exit = 0x7f08008b;

    public static final int ic_mine_feedback = 0x7f08008c;

    public static final int ic_mine_font = 0x7f08008d;

    public static final int ic_mine_good = 0x7f08008e;

    public static final int ic_mine_seal = 0x7f08008f;

    public static final int ic_mine_share = 0x7f080090;

    public static final int ic_mine_vip = 0x7f080091;

    public static final int ic_mine_word = 0x7f080092;

    public static final int ic_my_diy = 0x7f080097;

    public static final int ic_my_fav = 0x7f080098;

    public static final int ic_my_seal = 0x7f080099;

    public static final int ic_my_vip = 0x7f08009a;

    public static final int ic_notifications_black_24dp = 0x7f08009b;

    public static final int ic_settings = 0x7f08009c;

    public static final int ic_settings_agreement = 0x7f08009d;

    public static final int ic_settings_info = 0x7f08009e;

    public static final int ic_settings_link = 0x7f08009f;

    public static final int ic_settings_privacy = 0x7f0800a0;

    public static final int ic_settings_sys = 0x7f0800a1;

    public static final int ic_settings_version = 0x7f0800a2;

    public static final int ic_tab_appreciation = 0x7f0800a3;

    public static final int ic_tab_appreciation_selected = 0x7f0800a4;

    public static final int ic_tab_diy = 0x7f0800a5;

    public static final int ic_tab_diy_selected = 0x7f0800a6;

    public static final int ic_tab_home = 0x7f0800a7;

    public static final int ic_tab_home_selected = 0x7f0800a8;

    public static final int ic_tab_mine = 0x7f0800a9;

    public static final int ic_tab_mine_selected = 0x7f0800aa;

    public static final int ic_tab_stamp = 0x7f0800ab;

    public static final int ic_tab_stamp_selected = 0x7f0800ac;

    public static final int ic_tab_toolbox = 0x7f0800ad;

    public static final int ic_tab_toolbox_selected = 0x7f0800ae;

    public static final int icon_arrow_right = 0x7f0800af;

    public static final int icon_arrow_white_left = 0x7f0800b0;

    public static final int icon_loading = 0x7f0800b1;

    public static final int icon_pdf_erasure = 0x7f0800b2;

    public static final int icon_pdf_lastone = 0x7f0800b3;

    public static final int icon_pdf_save = 0x7f0800b4;

    public static final int icon_pdf_signature = 0x7f0800b5;

    public static final int icon_pdf_submit = 0x7f0800b6;

    public static final int layer_alipay_select_list = 0x7f0800b8;

    public static final int layer_home_item = 0x7f0800b9;

    public static final int layer_list = 0x7f0800ba;

    public static final int layer_select_list = 0x7f0800bb;

    public static final int layer_wx_select_list = 0x7f0800bc;

    public static final int list_category = 0x7f0800bd;

    public static final int list_category_selected = 0x7f0800be;

    public static final int list_divider = 0x7f0800bf;

    public static final int ll_blue_r0 = 0x7f0800c0;

    public static final int ll_blue_r20 = 0x7f0800c1;

    public static final int ll_green_r20 = 0x7f0800c2;

    public static final int ll_purple_r20 = 0x7f0800c3;

    public static final int ll_red_r20 = 0x7f0800c4;

    public static final int ll_yellow_r20 = 0x7f0800c5;

    public static final int loading_anim = 0x7f0800c6;

    public static final int login_checkbox_selector = 0x7f0800c7;

    public static final int pay_radio_alipay_selector = 0x7f0800ed;

    public static final int pay_radio_wx_selector = 0x7f0800ee;

    public static final int qianming = 0x7f0800f0;

    public static final int qianming1 = 0x7f0800f1;

    public static final int radio_opt_selector = 0x7f0800f2;

    public static final int radio_selector = 0x7f0800f3;

    public static final int radio_text_color_change = 0x7f0800f4;

    public static final int round_indicator_bg = 0x7f0800f9;

    public static final int seekbar_progress_drawable = 0x7f0800fa;

    public static final int setting_switch_thumb = 0x7f0800fb;

    public static final int setting_switch_track_off = 0x7f0800fc;

    public static final int setting_switch_track_on = 0x7f0800fd;

    public static final int setting_switch_track_selector = 0x7f0800fe;

    public static final int shape_indocator_icon = 0x7f0800ff;

    public static final int textview_gray_8 = 0x7f080170;

    public static final int top_indicator_bg = 0x7f080173;

    private drawable() {
    }
  }

  public static final class font {
    public static final int alimama = 0x7f090000;

    private font() {
    }
  }

  public static final class id {
    public static final int bottom_navigation = 0x7f0a0069;

    public static final int btnAdd = 0x7f0a006b;

    public static final int btnClear = 0x7f0a006c;

    public static final int btnFirst = 0x7f0a006d;

    public static final int btnInfo = 0x7f0a006e;

    public static final int btnLast = 0x7f0a006f;

    public static final int btnNext = 0x7f0a0070;

    public static final int btnPic = 0x7f0a0071;

    public static final int btnPreview = 0x7f0a0072;

    public static final int btnPrevious = 0x7f0a0073;

    public static final int btnSeal = 0x7f0a0074;

    public static final int btnSign = 0x7f0a0075;

    public static final int btn_border = 0x7f0a0076;

    public static final int btn_close = 0x7f0a0078;

    public static final int btn_code = 0x7f0a0079;

    public static final int btn_diy = 0x7f0a007a;

    public static final int btn_douyin = 0x7f0a007b;

    public static final int btn_down = 0x7f0a007c;

    public static final int btn_fh = 0x7f0a007d;

    public static final int btn_font = 0x7f0a007e;

    public static final int btn_forgot = 0x7f0a007f;

    public static final int btn_inner_border = 0x7f0a0081;

    public static final int btn_jx = 0x7f0a0082;

    public static final int btn_loading = 0x7f0a0083;

    public static final int btn_login = 0x7f0a0084;

    public static final int btn_ok = 0x7f0a0085;

    public static final int btn_phone = 0x7f0a0087;

    public static final int btn_pic = 0x7f0a0088;

    public static final int btn_qq = 0x7f0a0089;

    public static final int btn_red0 = 0x7f0a008a;

    public static final int btn_red1 = 0x7f0a008b;

    public static final int btn_red2 = 0x7f0a008c;

    public static final int btn_red3 = 0x7f0a008d;

    public static final int btn_red4 = 0x7f0a008e;

    public static final int btn_red5 = 0x7f0a008f;

    public static final int btn_red8 = 0x7f0a0090;

    public static final int btn_reg = 0x7f0a0092;

    public static final int btn_seal = 0x7f0a0093;

    public static final int btn_style = 0x7f0a0095;

    public static final int btn_submit = 0x7f0a0096;

    public static final int btn_vip = 0x7f0a0098;

    public static final int btn_wechat = 0x7f0a0099;

    public static final int btn_weibo = 0x7f0a009a;

    public static final int btn_xr = 0x7f0a009b;

    public static final int check_agreement_privacy = 0x7f0a00a8;

    public static final int colorPicker = 0x7f0a00bc;

    public static final int content = 0x7f0a00c1;

    public static final int edt_content = 0x7f0a00f7;

    public static final int edt_desc = 0x7f0a00f8;

    public static final int edt_link = 0x7f0a00f9;

    public static final int edt_name = 0x7f0a00fa;

    public static final int edt_nickname = 0x7f0a00fb;

    public static final int edt_old_pwd = 0x7f0a00fc;

    public static final int edt_phone = 0x7f0a00fd;

    public static final int edt_pwd = 0x7f0a00fe;

    public static final int edt_pwd2 = 0x7f0a00ff;

    public static final int edt_sms = 0x7f0a0100;

    public static final int edt_username = 0x7f0a0101;

    public static final int gridView = 0x7f0a0124;

    public static final int gridview = 0x7f0a0125;

    public static final int home = 0x7f0a012b;

    public static final int imageView = 0x7f0a0136;

    public static final int image_head = 0x7f0a0137;

    public static final int img = 0x7f0a0138;

    public static final int iv_arrow = 0x7f0a0142;

    public static final int iv_arrow_douyin = 0x7f0a0143;

    public static final int iv_arrow_qq = 0x7f0a0144;

    public static final int iv_arrow_username = 0x7f0a0145;

    public static final int iv_arrow_wechat = 0x7f0a0146;

    public static final int iv_banner = 0x7f0a0147;

    public static final int iv_check = 0x7f0a0148;

    public static final int iv_delete = 0x7f0a0149;

    public static final int iv_help = 0x7f0a014a;

    public static final int iv_logo = 0x7f0a014c;

    public static final int iv_more = 0x7f0a014d;

    public static final int iv_nickname = 0x7f0a014e;

    public static final int iv_old_pwd = 0x7f0a014f;

    public static final int iv_phone = 0x7f0a0150;

    public static final int iv_pic = 0x7f0a0151;

    public static final int iv_pwd = 0x7f0a0152;

    public static final int iv_pwd2 = 0x7f0a0153;

    public static final int iv_refresh = 0x7f0a0154;

    public static final int iv_save = 0x7f0a0155;

    public static final int iv_seal = 0x7f0a0156;

    public static final int iv_search = 0x7f0a0157;

    public static final int iv_set = 0x7f0a0158;

    public static final int iv_settings = 0x7f0a0159;

    public static final int iv_sign = 0x7f0a015a;

    public static final int iv_sms = 0x7f0a015b;

    public static final int iv_username = 0x7f0a015c;

    public static final int iv_vip = 0x7f0a015d;

    public static final int iv_water = 0x7f0a015e;

    public static final int iv_word = 0x7f0a015f;

    public static final int ldl = 0x7f0a0165;

    public static final int ldl_font = 0x7f0a0166;

    public static final int ldl_grid = 0x7f0a0167;

    public static final int ldl_seal = 0x7f0a0168;

    public static final int ldl_sign = 0x7f0a0169;

    public static final int listView = 0x7f0a0170;

    public static final int ll = 0x7f0a0172;

    public static final int ll_about = 0x7f0a0173;

    public static final int ll_agreement = 0x7f0a0174;

    public static final int ll_auth_login = 0x7f0a0175;

    public static final int ll_bg = 0x7f0a0176;

    public static final int ll_blue = 0x7f0a0177;

    public static final int ll_bottom = 0x7f0a0178;

    public static final int ll_center = 0x7f0a0179;

    public static final int ll_color = 0x7f0a017a;

    public static final int ll_common = 0x7f0a017b;

    public static final int ll_content = 0x7f0a017c;

    public static final int ll_diy = 0x7f0a017d;

    public static final int ll_douyin = 0x7f0a017e;

    public static final int ll_down = 0x7f0a017f;

    public static final int ll_downnum = 0x7f0a0180;

    public static final int ll_feedback = 0x7f0a0181;

    public static final int ll_fh = 0x7f0a0182;

    public static final int ll_font = 0x7f0a0183;

    public static final int ll_good = 0x7f0a0184;

    public static final int ll_green = 0x7f0a0185;

    public static final int ll_home = 0x7f0a0186;

    public static final int ll_home1 = 0x7f0a0187;

    public static final int ll_home2 = 0x7f0a0188;

    public static final int ll_home3 = 0x7f0a0189;

    public static final int ll_home4 = 0x7f0a018a;

    public static final int ll_inner_border = 0x7f0a018b;

    public static final int ll_inner_pic = 0x7f0a018c;

    public static final int ll_logout = 0x7f0a018d;

    public static final int ll_mine = 0x7f0a018e;

    public static final int ll_nickname = 0x7f0a018f;

    public static final int ll_pic = 0x7f0a0190;

    public static final int ll_privacy = 0x7f0a0191;

    public static final int ll_pwd = 0x7f0a0192;

    public static final int ll_qq = 0x7f0a0193;

    public static final int ll_r = 0x7f0a0194;

    public static final int ll_red = 0x7f0a0195;

    public static final int ll_reg = 0x7f0a0196;

    public static final int ll_scale = 0x7f0a0197;

    public static final int ll_share = 0x7f0a0198;

    public static final int ll_stamp = 0x7f0a0199;

    public static final int ll_submit = 0x7f0a019a;

    public static final int ll_sys1 = 0x7f0a019b;

    public static final int ll_sys2 = 0x7f0a019c;

    public static final int ll_sys3 = 0x7f0a019d;

    public static final int ll_toolbox_koutu = 0x7f0a019e;

    public static final int ll_toolbox_pdf = 0x7f0a019f;

    public static final int ll_toolbox_pic = 0x7f0a01a0;

    public static final int ll_toolbox_sign = 0x7f0a01a1;

    public static final int ll_toolbox_word = 0x7f0a01a2;

    public static final int ll_top = 0x7f0a01a3;

    public static final int ll_unlogin = 0x7f0a01a4;

    public static final int ll_unsubscribe = 0x7f0a01a5;

    public static final int ll_username = 0x7f0a01a6;

    public static final int ll_version = 0x7f0a01a7;

    public static final int ll_vip = 0x7f0a01a8;

    public static final int ll_wechat = 0x7f0a01a9;

    public static final int ll_weixin = 0x7f0a01aa;

    public static final int ll_x = 0x7f0a01ab;

    public static final int ll_xg = 0x7f0a01ac;

    public static final int ll_y = 0x7f0a01ad;

    public static final int logo = 0x7f0a01b3;

    public static final int lv_font = 0x7f0a01b5;

    public static final int lv_sign = 0x7f0a01b6;

    public static final int lv_type = 0x7f0a01b7;

    public static final int magic_indicator = 0x7f0a01b8;

    public static final int main = 0x7f0a01b9;

    public static final int menu_appreciation = 0x7f0a01d0;

    public static final int menu_home = 0x7f0a01d1;

    public static final int menu_mine = 0x7f0a01d2;

    public static final int menu_stamp = 0x7f0a01d3;

    public static final int mobile_navigation = 0x7f0a01db;

    public static final int radioGroup = 0x7f0a022a;

    public static final int radio_aliay = 0x7f0a022b;

    public static final int radio_btn1 = 0x7f0a022c;

    public static final int radio_btn2 = 0x7f0a022d;

    public static final int radio_btn3 = 0x7f0a022e;

    public static final int radio_wx = 0x7f0a022f;

    public static final int recyclerView = 0x7f0a0233;

    public static final int recycler_view = 0x7f0a0234;

    public static final int refreshLayout = 0x7f0a0235;

    public static final int rl = 0x7f0a023c;

    public static final int rl_bg = 0x7f0a023d;

    public static final int rl_hx = 0x7f0a023f;

    public static final int rl_info = 0x7f0a0240;

    public static final int rl_save = 0x7f0a0241;

    public static final int rl_search = 0x7f0a0242;

    public static final int rl_share = 0x7f0a0243;

    public static final int rl_sm = 0x7f0a0244;

    public static final int rl_stamp = 0x7f0a0245;

    public static final int rl_tz = 0x7f0a0246;

    public static final int sb_blue = 0x7f0a024d;

    public static final int sb_green = 0x7f0a024e;

    public static final int sb_red = 0x7f0a024f;

    public static final int scrollView = 0x7f0a0255;

    public static final int scroll_view = 0x7f0a0256;

    public static final int seekbar_alpha = 0x7f0a0263;

    public static final int seekbar_black = 0x7f0a0264;

    public static final int seekbar_border = 0x7f0a0265;

    public static final int seekbar_center_pic = 0x7f0a0266;

    public static final int seekbar_fh = 0x7f0a0267;

    public static final int seekbar_height = 0x7f0a0268;

    public static final int seekbar_ink = 0x7f0a0269;

    public static final int seekbar_inner_border = 0x7f0a026a;

    public static final int seekbar_left = 0x7f0a026b;

    public static final int seekbar_margin = 0x7f0a026c;

    public static final int seekbar_noise = 0x7f0a026d;

    public static final int seekbar_num = 0x7f0a026e;

    public static final int seekbar_old = 0x7f0a026f;

    public static final int seekbar_pic = 0x7f0a0270;

    public static final int seekbar_position = 0x7f0a0271;

    public static final int seekbar_r = 0x7f0a0272;

    public static final int seekbar_rotation = 0x7f0a0273;

    public static final int seekbar_scale = 0x7f0a0274;

    public static final int seekbar_size = 0x7f0a0275;

    public static final int seekbar_space = 0x7f0a0276;

    public static final int seekbar_top = 0x7f0a0277;

    public static final int seekbar_width = 0x7f0a0279;

    public static final int seekbar_x = 0x7f0a027a;

    public static final int seekbar_y = 0x7f0a027b;

    public static final int switch_black = 0x7f0a02be;

    public static final int switch_bold = 0x7f0a02bf;

    public static final int switch_border = 0x7f0a02c0;

    public static final int switch_common = 0x7f0a02c1;

    public static final int switch_db = 0x7f0a02c2;

    public static final int switch_hollow = 0x7f0a02c3;

    public static final int switch_red = 0x7f0a02c4;

    public static final int switch_show = 0x7f0a02c5;

    public static final int switch_yy = 0x7f0a02c6;

    public static final int title = 0x7f0a02ea;

    public static final int toolbar = 0x7f0a02ef;

    public static final int toolbar_title = 0x7f0a02f0;

    public static final int top_banner = 0x7f0a02f3;

    public static final int tv_1 = 0x7f0a02fd;

    public static final int tv_2 = 0x7f0a02fe;

    public static final int tv_3 = 0x7f0a02ff;

    public static final int tv_agree = 0x7f0a0300;

    public static final int tv_agreement_privacy = 0x7f0a0301;

    public static final int tv_bg = 0x7f0a0302;

    public static final int tv_blue_value = 0x7f0a0303;

    public static final int tv_bottom = 0x7f0a0304;

    public static final int tv_cancel = 0x7f0a0305;

    public static final int tv_content = 0x7f0a0307;

    public static final int tv_create = 0x7f0a0308;

    public static final int tv_data = 0x7f0a0309;

    public static final int tv_date = 0x7f0a030a;

    public static final int tv_delete = 0x7f0a030b;

    public static final int tv_douyin = 0x7f0a030c;

    public static final int tv_down = 0x7f0a030d;

    public static final int tv_downed = 0x7f0a030e;

    public static final int tv_downnum = 0x7f0a030f;

    public static final int tv_green_value = 0x7f0a0310;

    public static final int tv_hex = 0x7f0a0311;

    public static final int tv_nickname = 0x7f0a0312;

    public static final int tv_num = 0x7f0a0313;

    public static final int tv_ok = 0x7f0a0314;

    public static final int tv_pay = 0x7f0a0316;

    public static final int tv_price = 0x7f0a0317;

    public static final int tv_prompt = 0x7f0a0318;

    public static final int tv_prompt_border = 0x7f0a0319;

    public static final int tv_prompt_pic = 0x7f0a031a;

    public static final int tv_qq = 0x7f0a031b;

    public static final int tv_red_value = 0x7f0a031c;

    public static final int tv_regdate = 0x7f0a031d;

    public static final int tv_replace = 0x7f0a031e;

    public static final int tv_save = 0x7f0a031f;

    public static final int tv_search = 0x7f0a0320;

    public static final int tv_share = 0x7f0a0321;

    public static final int tv_size = 0x7f0a0322;

    public static final int tv_tips = 0x7f0a0324;

    public static final int tv_title = 0x7f0a0325;

    public static final int tv_txt1 = 0x7f0a0326;

    public static final int tv_txt2 = 0x7f0a0327;

    public static final int tv_use = 0x7f0a0328;

    public static final int tv_username = 0x7f0a0329;

    public static final int tv_version = 0x7f0a032a;

    public static final int tv_vip = 0x7f0a032b;

    public static final int tv_wechat = 0x7f0a032c;

    public static final int viewPager = 0x7f0a0333;

    public static final int view_color = 0x7f0a0334;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_about = 0x7f0d002d;

    public static final int activity_account_info = 0x7f0d002e;

    public static final int activity_authorized_login = 0x7f0d002f;

    public static final int activity_circle_seal = 0x7f0d0030;

    public static final int activity_custom_sealcarving = 0x7f0d0031;

    public static final int activity_custom_sealcarving_detail = 0x7f0d0032;

    public static final int activity_dz_common_seal = 0x7f0d0033;

    public static final int activity_edit_account = 0x7f0d0034;

    public static final int activity_edit_nick_name = 0x7f0d0035;

    public static final int activity_edit_password = 0x7f0d0036;

    public static final int activity_effect_opt = 0x7f0d0037;

    public static final int activity_feedback = 0x7f0d0038;

    public static final int activity_font = 0x7f0d0039;

    public static final int activity_forgot_pwd = 0x7f0d003a;

    public static final int activity_home_enterprise = 0x7f0d003b;

    public static final int activity_home_sealcarving = 0x7f0d003c;

    public static final int activity_invoice_seal = 0x7f0d003d;

    public static final int activity_joy_custom_seal = 0x7f0d003e;

    public static final int activity_joy_seal = 0x7f0d003f;

    public static final int activity_joy_seal_detail = 0x7f0d0040;

    public static final int activity_launch = 0x7f0d0041;

    public static final int activity_local_font = 0x7f0d0042;

    public static final int activity_login = 0x7f0d0043;

    public static final int activity_main = 0x7f0d0044;

    public static final int activity_member_center = 0x7f0d0045;

    public static final int activity_my_seal = 0x7f0d0046;

    public static final int activity_my_sign = 0x7f0d0047;

    public static final int activity_official_seal = 0x7f0d0048;

    public static final int activity_oval_seal = 0x7f0d0049;

    public static final int activity_pdf2pic = 0x7f0d004a;

    public static final int activity_pic2pdf = 0x7f0d004b;

    public static final int activity_pic_clearing = 0x7f0d004c;

    public static final int activity_pic_stamp = 0x7f0d004d;

    public static final int activity_pkg = 0x7f0d004e;

    public static final int activity_private_seal = 0x7f0d004f;

    public static final int activity_query_word = 0x7f0d0050;

    public static final int activity_register = 0x7f0d0051;

    public static final int activity_sealcarving = 0x7f0d0052;

    public static final int activity_system_permissions = 0x7f0d0053;

    public static final int activity_unsubscribe = 0x7f0d0054;

    public static final int activity_web = 0x7f0d0055;

    public static final int agentweb_error_page = 0x7f0d0056;

    public static final int dialog_agreement_privacy = 0x7f0d006c;

    public static final int dialog_auth_login = 0x7f0d006d;

    public static final int dialog_center_pic = 0x7f0d006e;

    public static final int dialog_clearing_info = 0x7f0d006f;

    public static final int dialog_edittext = 0x7f0d0070;

    public static final int dialog_filter = 0x7f0d0071;

    public static final int dialog_image_jx = 0x7f0d0072;

    public static final int dialog_image_seal = 0x7f0d0073;

    public static final int dialog_photoshop_color = 0x7f0d0074;

    public static final int dialog_reg = 0x7f0d0075;

    public static final int dialog_seal_opt = 0x7f0d0076;

    public static final int dialog_share = 0x7f0d0077;

    public static final int dialog_sign_opt = 0x7f0d0078;

    public static final int dialog_stamp_info = 0x7f0d0079;

    public static final int fragment_appreciation = 0x7f0d007b;

    public static final int fragment_custom_joy_seal_common = 0x7f0d007c;

    public static final int fragment_custom_joy_seal_font = 0x7f0d007d;

    public static final int fragment_custom_seal_common = 0x7f0d007e;

    public static final int fragment_custom_seal_font = 0x7f0d007f;

    public static final int fragment_dz_common = 0x7f0d0080;

    public static final int fragment_dz_common_font = 0x7f0d0081;

    public static final int fragment_enterprise_circle_seal_common = 0x7f0d0082;

    public static final int fragment_enterprise_official_font = 0x7f0d0083;

    public static final int fragment_enterprise_official_seal_common = 0x7f0d0084;

    public static final int fragment_enterprise_oval_seal_common = 0x7f0d0085;

    public static final int fragment_enterprise_seal_font = 0x7f0d0086;

    public static final int fragment_enterprise_square_seal_common = 0x7f0d0087;

    public static final int fragment_enterprise_square_seal_font = 0x7f0d0088;

    public static final int fragment_home = 0x7f0d0089;

    public static final int fragment_mine = 0x7f0d008a;

    public static final int fragment_my_seal = 0x7f0d008b;

    public static final int fragment_sealcarving_seal_common = 0x7f0d008c;

    public static final int fragment_sealcarving_seal_font = 0x7f0d008d;

    public static final int fragment_toolbox = 0x7f0d008e;

    public static final int fragment_word = 0x7f0d008f;

    public static final int item_appreciation_seal = 0x7f0d0091;

    public static final int item_banner_image = 0x7f0d0092;

    public static final int item_category_custom_asset = 0x7f0d0093;

    public static final int item_category_seal_asset = 0x7f0d0094;

    public static final int item_category_seal_local_asset = 0x7f0d0095;

    public static final int item_category_type = 0x7f0d0096;

    public static final int item_center_pic = 0x7f0d0097;

    public static final int item_font = 0x7f0d0098;

    public static final int item_font_type = 0x7f0d0099;

    public static final int item_local_font = 0x7f0d009a;

    public static final int item_local_seal = 0x7f0d009b;

    public static final int item_local_sign = 0x7f0d009c;

    public static final int item_mine = 0x7f0d009d;

    public static final int item_pdf = 0x7f0d009e;

    public static final int item_vip = 0x7f0d009f;

    public static final int item_word = 0x7f0d00a0;

    public static final int layout_empty = 0x7f0d00a2;

    public static final int layout_error = 0x7f0d00a3;

    public static final int layout_loading = 0x7f0d00a4;

    public static final int layout_pdf = 0x7f0d00a5;

    public static final int popup_denied_msg = 0x7f0d00da;

    public static final int popup_toast = 0x7f0d00db;

    public static final int tab_bottom = 0x7f0d00f8;

    private layout() {
    }
  }

  public static final class menu {
    public static final int bottom_navigation_menu = 0x7f0e0000;

    private menu() {
    }
  }

  public static final class mipmap {
    public static final int all_bg = 0x7f0f0000;

    public static final int blur1 = 0x7f0f0001;

    public static final int blur2 = 0x7f0f0002;

    public static final int blur3 = 0x7f0f0003;

    public static final int blur4 = 0x7f0f0004;

    public static final int blur5 = 0x7f0f0005;

    public static final int blur6 = 0x7f0f0006;

    public static final int brush = 0x7f0f0007;

    public static final int color0001 = 0x7f0f0008;

    public static final int color0002 = 0x7f0f0009;

    public static final int color0003 = 0x7f0f000a;

    public static final int color0004 = 0x7f0f000b;

    public static final int color0005 = 0x7f0f000c;

    public static final int color0006 = 0x7f0f000d;

    public static final int color0007 = 0x7f0f000e;

    public static final int color0008 = 0x7f0f000f;

    public static final int color0009 = 0x7f0f0010;

    public static final int color0010 = 0x7f0f0011;

    public static final int color0011 = 0x7f0f0012;

    public static final int color0012 = 0x7f0f0013;

    public static final int dz1 = 0x7f0f0014;

    public static final int dz2 = 0x7f0f0015;

    public static final int dz3 = 0x7f0f0016;

    public static final int ic_checkbox = 0x7f0f0017;

    public static final int ic_checkbox_selected = 0x7f0f0018;

    public static final int ic_checkbox_x = 0x7f0f0019;

    public static final int ic_down = 0x7f0f001a;

    public static final int ic_head_default = 0x7f0f001b;

    public static final int ic_help = 0x7f0f001c;

    public static final int ic_hz = 0x7f0f001d;

    public static final int ic_koutu = 0x7f0f001e;

    public static final int ic_launcher = 0x7f0f001f;

    public static final int ic_launcher_foreground = 0x7f0f0020;

    public static final int ic_launcher_logo = 0x7f0f0021;

    public static final int ic_launcher_logo1 = 0x7f0f0022;

    public static final int ic_launcher_round = 0x7f0f0023;

    public static final int ic_login_alipay = 0x7f0f0024;

    public static final int ic_login_douyin = 0x7f0f0025;

    public static final int ic_login_phone = 0x7f0f0026;

    public static final int ic_login_qq = 0x7f0f0027;

    public static final int ic_login_weibo = 0x7f0f0028;

    public static final int ic_logo = 0x7f0f0029;

    public static final int ic_logo2 = 0x7f0f002a;

    public static final int ic_lx = 0x7f0f002b;

    public static final int ic_max_delete = 0x7f0f002c;

    public static final int ic_mi_delete = 0x7f0f002d;

    public static final int ic_mi_rotate = 0x7f0f002e;

    public static final int ic_mi_scale = 0x7f0f002f;

    public static final int ic_mine_exit = 0x7f0f0030;

    public static final int ic_mine_logout = 0x7f0f0031;

    public static final int ic_more = 0x7f0f0032;

    public static final int ic_opt_close = 0x7f0f0033;

    public static final int ic_opt_gz = 0x7f0f0034;

    public static final int ic_opt_save = 0x7f0f0035;

    public static final int ic_opt_share = 0x7f0f0036;

    public static final int ic_pay_alipay_sign = 0x7f0f0037;

    public static final int ic_pay_sign = 0x7f0f0038;

    public static final int ic_pay_wx_sign = 0x7f0f0039;

    public static final int ic_pdf2pic = 0x7f0f003a;

    public static final int ic_pic_error = 0x7f0f003b;

    public static final int ic_pic_loading = 0x7f0f003c;

    public static final int ic_pic_loading2 = 0x7f0f003d;

    public static final int ic_prompt = 0x7f0f003e;

    public static final int ic_radio = 0x7f0f003f;

    public static final int ic_radio_checked = 0x7f0f0040;

    public static final int ic_save = 0x7f0f0041;

    public static final int ic_share_qq = 0x7f0f0042;

    public static final int ic_share_wechat = 0x7f0f0043;

    public static final int ic_sign = 0x7f0f0044;

    public static final int ic_sign_hx = 0x7f0f0045;

    public static final int ic_sign_sm = 0x7f0f0046;

    public static final int ic_sign_tz = 0x7f0f0047;

    public static final int ic_stamp_bg = 0x7f0f0048;

    public static final int ic_stamp_pdf = 0x7f0f0049;

    public static final int ic_stamp_pic = 0x7f0f004a;

    public static final int ic_stamp_word = 0x7f0f004b;

    public static final int ic_sx = 0x7f0f004c;

    public static final int ic_thumb = 0x7f0f004d;

    public static final int ic_top_close = 0x7f0f004e;

    public static final int ic_top_help = 0x7f0f004f;

    public static final int ic_top_search = 0x7f0f0050;

    public static final int ic_top_sign = 0x7f0f0051;

    public static final int ic_wexin = 0x7f0f0052;

    public static final int ic_white_name = 0x7f0f0053;

    public static final int ic_white_pwd = 0x7f0f0054;

    public static final int ic_word_ok = 0x7f0f0055;

    public static final int ic_yy = 0x7f0f0056;

    public static final int icon_arrow_right = 0x7f0f0057;

    public static final int icon_arrow_white_left = 0x7f0f0058;

    public static final int icon_loading = 0x7f0f0059;

    public static final int icon_network_error = 0x7f0f005a;

    public static final int icon_no_data = 0x7f0f005b;

    public static final int icon_red_phone = 0x7f0f005c;

    public static final int icon_red_pwd = 0x7f0f005d;

    public static final int icon_red_smscode = 0x7f0f005e;

    public static final int icon_refresh = 0x7f0f005f;

    public static final int no_vip = 0x7f0f0060;

    public static final int pic_center0 = 0x7f0f0061;

    public static final int pic_center1 = 0x7f0f0062;

    public static final int pic_center10 = 0x7f0f0063;

    public static final int pic_center11 = 0x7f0f0064;

    public static final int pic_center12 = 0x7f0f0065;

    public static final int pic_center13 = 0x7f0f0066;

    public static final int pic_center14 = 0x7f0f0067;

    public static final int pic_center15 = 0x7f0f0068;

    public static final int pic_center16 = 0x7f0f0069;

    public static final int pic_center17 = 0x7f0f006a;

    public static final int pic_center18 = 0x7f0f006b;

    public static final int pic_center19 = 0x7f0f006c;

    public static final int pic_center2 = 0x7f0f006d;

    public static final int pic_center20 = 0x7f0f006e;

    public static final int pic_center21 = 0x7f0f006f;

    public static final int pic_center22 = 0x7f0f0070;

    public static final int pic_center23 = 0x7f0f0071;

    public static final int pic_center24 = 0x7f0f0072;

    public static final int pic_center25 = 0x7f0f0073;

    public static final int pic_center26 = 0x7f0f0074;

    public static final int pic_center27 = 0x7f0f0075;

    public static final int pic_center28 = 0x7f0f0076;

    public static final int pic_center29 = 0x7f0f0077;

    public static final int pic_center3 = 0x7f0f0078;

    public static final int pic_center30 = 0x7f0f0079;

    public static final int pic_center31 = 0x7f0f007a;

    public static final int pic_center32 = 0x7f0f007b;

    public static final int pic_center33 = 0x7f0f007c;

    public static final int pic_center34 = 0x7f0f007d;

    public static final int pic_center35 = 0x7f0f007e;

    public static final int pic_center36 = 0x7f0f007f;

    public static final int pic_center37 = 0x7f0f0080;

    public static final int pic_center38 = 0x7f0f0081;

    public static final int pic_center39 = 0x7f0f0082;

    public static final int pic_center4 = 0x7f0f0083;

    public static final int pic_center40 = 0x7f0f0084;

    public static final int pic_center41 = 0x7f0f0085;

    public static final int pic_center42 = 0x7f0f0086;

    public static final int pic_center43 = 0x7f0f0087;

    public static final int pic_center44 = 0x7f0f0088;

    public static final int pic_center45 = 0x7f0f0089;

    public static final int pic_center46 = 0x7f0f008a;

    public static final int pic_center47 = 0x7f0f008b;

    public static final int pic_center48 = 0x7f0f008c;

    public static final int pic_center49 = 0x7f0f008d;

    public static final int pic_center5 = 0x7f0f008e;

    public static final int pic_center50 = 0x7f0f008f;

    public static final int pic_center51 = 0x7f0f0090;

    public static final int pic_center52 = 0x7f0f0091;

    public static final int pic_center53 = 0x7f0f0092;

    public static final int pic_center54 = 0x7f0f0093;

    public static final int pic_center6 = 0x7f0f0094;

    public static final int pic_center7 = 0x7f0f0095;

    public static final int pic_center8 = 0x7f0f0096;

    public static final int pic_center9 = 0x7f0f0097;

    public static final int pic_circle0 = 0x7f0f0098;

    public static final int pic_circle1 = 0x7f0f0099;

    public static final int pic_circle10 = 0x7f0f009a;

    public static final int pic_circle11 = 0x7f0f009b;

    public static final int pic_circle13 = 0x7f0f009c;

    public static final int pic_circle14 = 0x7f0f009d;

    public static final int pic_circle15 = 0x7f0f009e;

    public static final int pic_circle16 = 0x7f0f009f;

    public static final int pic_circle17 = 0x7f0f00a0;

    public static final int pic_circle18 = 0x7f0f00a1;

    public static final int pic_circle19 = 0x7f0f00a2;

    public static final int pic_circle2 = 0x7f0f00a3;

    public static final int pic_circle3 = 0x7f0f00a4;

    public static final int pic_circle4 = 0x7f0f00a5;

    public static final int pic_circle5 = 0x7f0f00a6;

    public static final int pic_circle6 = 0x7f0f00a7;

    public static final int pic_circle7 = 0x7f0f00a8;

    public static final int pic_circle8 = 0x7f0f00a9;

    public static final int pic_circle9 = 0x7f0f00aa;

    public static final int pic_clearing = 0x7f0f00ab;

    public static final int pic_disable = 0x7f0f00ac;

    public static final int pic_disabled = 0x7f0f00ad;

    public static final int pic_home1 = 0x7f0f00ae;

    public static final int pic_home2 = 0x7f0f00af;

    public static final int pic_home3 = 0x7f0f00b0;

    public static final int pic_home4 = 0x7f0f00b1;

    public static final int pic_home5 = 0x7f0f00b2;

    public static final int pic_home6 = 0x7f0f00b3;

    public static final int pic_no_vip = 0x7f0f00b4;

    public static final int pic_oval0 = 0x7f0f00b5;

    public static final int pic_oval1 = 0x7f0f00b6;

    public static final int pic_oval10 = 0x7f0f00b7;

    public static final int pic_oval11 = 0x7f0f00b8;

    public static final int pic_oval13 = 0x7f0f00b9;

    public static final int pic_oval14 = 0x7f0f00ba;

    public static final int pic_oval15 = 0x7f0f00bb;

    public static final int pic_oval16 = 0x7f0f00bc;

    public static final int pic_oval2 = 0x7f0f00bd;

    public static final int pic_oval3 = 0x7f0f00be;

    public static final int pic_oval4 = 0x7f0f00bf;

    public static final int pic_oval5 = 0x7f0f00c0;

    public static final int pic_oval6 = 0x7f0f00c1;

    public static final int pic_oval7 = 0x7f0f00c2;

    public static final int pic_oval8 = 0x7f0f00c3;

    public static final int pic_oval9 = 0x7f0f00c4;

    public static final int pic_photo_select = 0x7f0f00c5;

    public static final int pic_wl1 = 0x7f0f00c6;

    public static final int share_pic1 = 0x7f0f00c7;

    public static final int share_pic2 = 0x7f0f00c8;

    public static final int t0 = 0x7f0f00c9;

    public static final int t1 = 0x7f0f00ca;

    public static final int t2 = 0x7f0f00cb;

    public static final int t3 = 0x7f0f00cc;

    public static final int t4 = 0x7f0f00cd;

    public static final int t5 = 0x7f0f00ce;

    private mipmap() {
    }
  }

  public static final class navigation {
    public static final int mobile_navigation = 0x7f100000;

    private navigation() {
    }
  }

  public static final class string {
    public static final int agreement_privacy = 0x7f12002e;

    public static final int agreement_privacy_btn1 = 0x7f12002f;

    public static final int agreement_privacy_btn2 = 0x7f120030;

    public static final int agreement_privacy_t1 = 0x7f120031;

    public static final int agreement_privacy_t2 = 0x7f120032;

    public static final int agreement_privacy_t3 = 0x7f120033;

    public static final int app_copyright = 0x7f120038;

    public static final int app_desc = 0x7f120039;

    public static final int app_name = 0x7f12003a;

    public static final int app_right = 0x7f12003b;

    public static final int btn_icon = 0x7f120040;

    public static final int color_select_txt1 = 0x7f120046;

    public static final int color_select_txt2 = 0x7f120047;

    public static final int dialog_close_login = 0x7f120051;

    public static final int dialog_login = 0x7f120052;

    public static final int dialog_msg = 0x7f120053;

    public static final int feedback = 0x7f120062;

    public static final int feedback_hint = 0x7f120063;

    public static final int hello_blank_fragment = 0x7f12006b;

    public static final int home_toolbox = 0x7f12006d;

    public static final int login_agreement_privacy = 0x7f120071;

    public static final int mine_about = 0x7f120086;

    public static final int mine_about_content = 0x7f120087;

    public static final int mine_agreement = 0x7f120088;

    public static final int mine_diy = 0x7f120089;

    public static final int mine_font = 0x7f12008a;

    public static final int mine_good = 0x7f12008b;

    public static final int mine_login = 0x7f12008c;

    public static final int mine_logout = 0x7f12008d;

    public static final int mine_privacy = 0x7f12008e;

    public static final int mine_seal = 0x7f12008f;

    public static final int mine_share = 0x7f120090;

    public static final int mine_version = 0x7f120091;

    public static final int mine_vip = 0x7f120092;

    public static final int mine_welcome = 0x7f120093;

    public static final int page_empty = 0x7f1200c0;

    public static final int page_error = 0x7f1200c1;

    public static final int page_loading = 0x7f1200c2;

    public static final int share_name = 0x7f1200cb;

    public static final int stamp_pdf = 0x7f120196;

    public static final int stamp_pic = 0x7f120197;

    public static final int stamp_word = 0x7f120198;

    public static final int text_mine_login = 0x7f12019b;

    public static final int title_appreciation = 0x7f12019c;

    public static final int title_home = 0x7f12019d;

    public static final int title_mine = 0x7f12019e;

    public static final int title_stamp = 0x7f12019f;

    public static final int toast_exit = 0x7f1201a0;

    private string() {
    }
  }

  public static final class style {
    public static final int ActivityTheme = 0x7f130000;

    public static final int AppTheme = 0x7f130009;

    public static final int BottomNavigationViewNoAnimationStyle = 0x7f1300e7;

    public static final int CustomSeekbarStyle = 0x7f1300eb;

    public static final int CustomSwitchStyle = 0x7f1300ec;

    public static final int FullscreenActionBarStyle = 0x7f1300ee;

    public static final int FullscreenTheme = 0x7f1300ef;

    public static final int Launcher = 0x7f1300f1;

    public static final int SealTheme = 0x7f13013a;

    public static final int Theme_AndroidFrame = 0x7f1301b0;

    public static final int Theme_Light_NoTitle_Dialog = 0x7f1301cd;

    public static final int Theme_Light_NoTitle_NoShadow_Dialog = 0x7f1301ce;

    public static final int launcher_activity_style = 0x7f130302;

    public static final int titlestyle = 0x7f130305;

    public static final int toolBar = 0x7f130306;

    private style() {
    }
  }

  public static final class styleable {
    public static final int AspectRatioImageView_aspectRatio = 0x00000000;

    public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0x00000000;

    public static final int ButtonBarContainerTheme_metaButtonBarStyle = 0x00000001;

    public static final int MatrixImageView_fcFrameColor = 0x00000000;

    public static final int MatrixImageView_fcLineWidth = 0x00000001;

    public static final int MatrixImageView_fcRotateDotRadius = 0x00000002;

    public static final int MatrixImageView_fcScaleDotRadius = 0x00000003;

    public static final int PagerSlidingTabStrip_pstsDividerColor = 0;

    public static final int PagerSlidingTabStrip_pstsDividerPaddingTopBottom = 1;

    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 2;

    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;

    public static final int PagerSlidingTabStrip_pstsIndicatorSpace = 4;

    public static final int PagerSlidingTabStrip_pstsIndicatorWrap = 5;

    public static final int PagerSlidingTabStrip_pstsScaleZoomMax = 6;

    public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;

    public static final int PagerSlidingTabStrip_pstsShouldExpand = 8;

    public static final int PagerSlidingTabStrip_pstsSmoothScrollWhenClickTab = 9;

    public static final int PagerSlidingTabStrip_pstsTabBackground = 10;

    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 11;

    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 12;

    public static final int PagerSlidingTabStrip_pstsTextSelectedColor = 13;

    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 14;

    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 15;

    public static final int[] AspectRatioImageView = {
      0x7f04003d
    };

    public static final int[] ButtonBarContainerTheme = {
      0x7f0402d0, 0x7f0402d1
    };

    public static final int[] MatrixImageView = {
      0x7f0401b6, 0x7f0401b7, 0x7f0401b8, 0x7f0401b9
    };

    public static final int[] PagerSlidingTabStrip = {
      0x7f040353, 0x7f040354, 0x7f040355, 0x7f040356, 0x7f040357, 0x7f040358, 0x7f040359, 0x7f04035a, 0x7f04035b,
      0x7f04035c, 0x7f04035d, 0x7f04035e, 0x7f04035f, 0x7f040360, 0x7f040361, 0x7f040362
    };

    private styleable() {
    }
  }

  public static final class xml {
    public static final int backup_rules = 0x7f150000;

    public static final int data_extraction_rules = 0x7f150001;

    public static final int file_paths = 0x7f150003;

    public static final int network_security_config = 0x7f150005;

    private xml() {
    }
  }
}
