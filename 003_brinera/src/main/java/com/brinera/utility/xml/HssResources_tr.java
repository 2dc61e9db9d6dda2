/*
 * Turkish patterns for the XML loader's messages, chosen by ResourceBundle for Turkish locales.
 */
package com.brinera.utility.xml;

import java.util.ListResourceBundle;

public class HssResources_tr
	extends ListResourceBundle
{
	/**
	 * Patterns 3001, 3002 and XMLAddObject place {2} before {1}; with arguments A, B, C,
	 * XMLAddObject yields "A: C üzerine B ekleniyor", since substitution goes by index.
	 */
	private static final Object[][] contents =
		{
			{"XMLTitle", 					"XML Konfigürasyon Yükleyici"},			
			{"3000", 						"{0}: {1}, {2} alanı içermiyor"},			
			{"3001", 						"{0}: {2} üzerinde {1} yönteminde dahili hata"},			
			{"3002", 						"{0}: {2} üzerine {1} eklemede hata"},			
			{"3003", 						"{0}: Belgede belirtilen nesne {1} geçersiz"},			
			{"3004", 						"{0}: {1} sınıfının yapılandırıcı öndeğeri ({2}) yok"},			
			{"XMLSetProperty", 			"{0}: {1} ayarı = {2}"},			
			{"XMLAddObject", 				"{0}: {2} üzerine {1} ekleniyor"},			
			{"XMLCreateObject", 			"{0}: Nesne {1} ({2}) oluşturuluyor"},			
			{"XMLSetUserProperty", 	"{0}: {1}({2}) ayarı = {3}"},
		};

	public Object[][] getContents()
	{
		return contents;
	}
}
