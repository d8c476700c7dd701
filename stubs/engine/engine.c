/*
 * Stand-in for the native game engine (game rules, drawing, menus), which is not rebuilt here.
 * It implements AppRenderer's eight JNI* methods plainly, calls back its fromJNI* methods as an
 * engine does, prints one line per call, and on JNIExternalize writes what it received as
 * key=value lines to the session file that JNIInit named.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

#define KMaxBitmapId	112
#define KMaxCommands	64
#define KKeyCodeBack	4
#define KPointerDown	0

static char iServerFile[1024];
static char iSessionFile[1024];
static int iFlags;
static int iPixelCount;
static int iScreen;
static int iBanner;
static int iFrames;
static int iTaps;
static int iKeys;
static int iFont;
static int iTextureCount;
static int iTexture[KMaxBitmapId+1][3];
static int iCommands[KMaxCommands];
static int iCommandCount;
static jintArray iPixels;
static jstring iTitle;

/* one line per call, flushed at once so that it keeps its place beside Java's output */
static void say(const char *aFormat, ...)
	{
	va_list lArgs;

	va_start(lArgs,aFormat);
	printf("engine: ");
	vprintf(aFormat,lArgs);
	printf("\n");
	fflush(stdout);
	va_end(lArgs);
	}

static jmethodID method(JNIEnv *aEnv, jobject aThis, const char *aName, const char *aSignature)
	{
	return (*aEnv)->GetMethodID(aEnv,(*aEnv)->GetObjectClass(aEnv,aThis),aName,aSignature);
	}

static void copyString(JNIEnv *aEnv, jstring aString, char *aOut, size_t aSize)
	{
	const char *lChars = (*aEnv)->GetStringUTFChars(aEnv,aString,NULL);

	snprintf(aOut,aSize,"%s",lChars);
	(*aEnv)->ReleaseStringUTFChars(aEnv,aString,lChars);
	}

JNIEXPORT void JNICALL Java_com_bradelia_fialadventure2_AppRenderer_JNIInit(JNIEnv *aEnv, jobject aThis, jstring aServerFileName, jstring aSessionFileName, jint aFlags, jintArray aPixels)
	{
	char lTitle[256];
	int lSignedIn;

	if (iPixels != NULL) (*aEnv)->DeleteGlobalRef(aEnv,iPixels);
	if (iTitle != NULL) (*aEnv)->DeleteGlobalRef(aEnv,iTitle);
	iScreen = iBanner = iFrames = iTaps = iKeys = iTextureCount = iCommandCount = 0;
	memset(iTexture,0,sizeof(iTexture));

	copyString(aEnv,aServerFileName,iServerFile,sizeof(iServerFile));
	copyString(aEnv,aSessionFileName,iSessionFile,sizeof(iSessionFile));
	iFlags = aFlags;
	iPixels = (*aEnv)->NewGlobalRef(aEnv,aPixels);
	iPixelCount = (*aEnv)->GetArrayLength(aEnv,aPixels);
	iTitle = (*aEnv)->NewGlobalRef(aEnv,(*aEnv)->CallObjectMethod(aEnv,aThis,method(aEnv,aThis,"fromJNILoadString","(I)Ljava/lang/String;"),123));
	copyString(aEnv,iTitle,lTitle,sizeof(lTitle));
	iFont = (*aEnv)->CallIntMethod(aEnv,aThis,method(aEnv,aThis,"fromJNILoadFont","(III)I"),40,0,-1);
	lSignedIn = (*aEnv)->CallIntMethod(aEnv,aThis,method(aEnv,aThis,"fromJNIGetInteger","(I)I"),0);
	say("JNIInit files %s %s, flags %d, pixels %d, title \"%s\", font slot %d, signed in %d",iServerFile,iSessionFile,iFlags,
		iPixelCount,lTitle,iFont,lSignedIn);
	}

JNIEXPORT void JNICALL Java_com_bradelia_fialadventure2_AppRenderer_JNIResize(JNIEnv *aEnv, jobject aThis, jint aScreenSize, jint aBannerSize, jintArray aPixels)
	{
	iScreen = aScreenSize;
	iBanner = aBannerSize;
	say("JNIResize screen %dx%d, banner %dx%d",iScreen&0xffff,(unsigned)iScreen>>16,iBanner&0xffff,(unsigned)iBanner>>16);
	}

JNIEXPORT void JNICALL Java_com_bradelia_fialadventure2_AppRenderer_JNIRender(JNIEnv *aEnv, jobject aThis)
	{
	static const int KBitmaps[] = {100,101,102,104,108,2,3,4,5,6,7,11};
	char lGlyphs[1024] = "";
	const jchar *lTitle;
	jcharArray lChar;
	jint lPacked, lPixel, *lPixels;
	int i, lLit, lLength;

	if (++iFrames == 1)
		{
		for (i = 0; i < (int)(sizeof(KBitmaps)/sizeof(KBitmaps[0])); ++i)
			(*aEnv)->CallVoidMethod(aEnv,aThis,method(aEnv,aThis,"fromJNILoadBitmap","(I)V"),KBitmaps[i]);
		/* draw the title's glyphs, counting the lit pixels that each leaves in the pixel buffer */
		lChar = (*aEnv)->NewCharArray(aEnv,1);
		lLength = (*aEnv)->GetStringLength(aEnv,iTitle);
		lTitle = (*aEnv)->GetStringChars(aEnv,iTitle,NULL);
		for (i = 0; i < lLength && strlen(lGlyphs) < sizeof(lGlyphs)-64; ++i)
			{
			(*aEnv)->SetCharArrayRegion(aEnv,lChar,0,1,&lTitle[i]);
			lPacked = (*aEnv)->CallIntMethod(aEnv,aThis,method(aEnv,aThis,"fromJNIDrawCharacter","([CI)I"),lChar,iFont);
			lPixels = (*aEnv)->GetIntArrayElements(aEnv,iPixels,NULL);
			for (lLit = 0, lPixel = 0; lPixel < (lPacked>>16)*128; ++lPixel)
				if (lPixels[lPixel] != 0) ++lLit;
			(*aEnv)->ReleaseIntArrayElements(aEnv,iPixels,lPixels,JNI_ABORT);
			snprintf(lGlyphs+strlen(lGlyphs),64," '%c' %dx%d %d lit",lTitle[i],lPacked&0xffff,lPacked>>16,lLit);
			}
		(*aEnv)->ReleaseStringChars(aEnv,iTitle,lTitle);
		say("JNIRender frame 1, glyphs:%s",lGlyphs);
		}
	else
		{
		say("JNIRender frame %d",iFrames);
		}
	}

JNIEXPORT void JNICALL Java_com_bradelia_fialadventure2_AppRenderer_JNISetBitmapInfo(JNIEnv *aEnv, jobject aThis, jint aBitmapId, jint aTextureId, jint aBitmapWidth, jint aBitmapHeight)
	{
	++iTextureCount;
	if (aBitmapId >= 0 && aBitmapId <= KMaxBitmapId)
		{
		iTexture[aBitmapId][0] = aTextureId;
		iTexture[aBitmapId][1] = aBitmapWidth;
		iTexture[aBitmapId][2] = aBitmapHeight;
		}
	say("JNISetBitmapInfo bitmap %d, texture %d, %dx%d",aBitmapId,aTextureId,aBitmapWidth,aBitmapHeight);
	}

JNIEXPORT void JNICALL Java_com_bradelia_fialadventure2_AppRenderer_JNIPointerEvent(JNIEnv *aEnv, jobject aThis, jint aPointerEvent, jint aX, jint aY, jintArray aPixels)
	{
	say("JNIPointerEvent %d at %d,%d%s",aPointerEvent,aX,aY,aPointerEvent == KPointerDown ? ", a press: plays sound 2" : "");
	if (aPointerEvent == KPointerDown)
		{
		++iTaps;
		/* a press places a piece */
		(*aEnv)->CallVoidMethod(aEnv,aThis,method(aEnv,aThis,"fromJNIPlaySound","(I)V"),2);
		}
	}

JNIEXPORT void JNICALL Java_com_bradelia_fialadventure2_AppRenderer_JNIKeyEvent(JNIEnv *aEnv, jobject aThis, jint aKeyCode, jint aDown, jintArray aPixels)
	{
	int lExit = aKeyCode == KKeyCodeBack && aDown != 0;

	++iKeys;
	say("JNIKeyEvent key %d, down %d%s",aKeyCode,aDown,lExit ? ", the back key: asks to exit" : "");
	if (lExit)
		(*aEnv)->CallVoidMethod(aEnv,aThis,method(aEnv,aThis,"fromJNIDisplayDialog","(II)V"),8,0);
	}

JNIEXPORT void JNICALL Java_com_bradelia_fialadventure2_AppRenderer_JNIHandleCommand(JNIEnv *aEnv, jobject aThis, jint aCommand, jintArray aPixels)
	{
	if (iCommandCount < KMaxCommands) iCommands[iCommandCount++] = aCommand;
	say("JNIHandleCommand %d",aCommand);
	}

JNIEXPORT void JNICALL Java_com_bradelia_fialadventure2_AppRenderer_JNIExternalize(JNIEnv *aEnv, jobject aThis)
	{
	char lState[8192];
	size_t lUsed;
	jbyteArray lBytes;
	FILE *lFile;
	int i;

	lUsed = snprintf(lState,sizeof(lState),"files=%s %s\nflags=%d\npixels=%d\nscreen=%dx%d\nbanner=%dx%d\nframes=%d\ntextures=%d\n",
		iServerFile,iSessionFile,iFlags,iPixelCount,iScreen&0xffff,(unsigned)iScreen>>16,iBanner&0xffff,(unsigned)iBanner>>16,iFrames,iTextureCount);
	for (i = 0; i <= KMaxBitmapId; ++i)
		if (iTexture[i][0] != 0)
			lUsed += snprintf(lState+lUsed,sizeof(lState)-lUsed,"bitmap%d=%d %dx%d\n",i,iTexture[i][0],iTexture[i][1],iTexture[i][2]);
	lUsed += snprintf(lState+lUsed,sizeof(lState)-lUsed,"taps=%d\nkeys=%d\ncommands=",iTaps,iKeys);
	for (i = 0; i < iCommandCount; ++i)
		lUsed += snprintf(lState+lUsed,sizeof(lState)-lUsed,i == 0 ? "%d" : " %d",iCommands[i]);
	lUsed += snprintf(lState+lUsed,sizeof(lState)-lUsed,"\n");

	lFile = fopen(iSessionFile,"wb");
	if (lFile != NULL)
		{
		fwrite(lState,1,lUsed,lFile);
		fclose(lFile);
		}
	say("JNIExternalize %zu bytes to %s%s",lUsed,iSessionFile,lFile == NULL ? " failed" : "");

	lBytes = (*aEnv)->NewByteArray(aEnv,lUsed);
	(*aEnv)->SetByteArrayRegion(aEnv,lBytes,0,lUsed,(const jbyte *)lState);
	(*aEnv)->CallVoidMethod(aEnv,aThis,method(aEnv,aThis,"fromJNIExternalize","([B)V"),lBytes);
	}
