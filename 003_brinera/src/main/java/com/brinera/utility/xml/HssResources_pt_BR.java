/*
 * Brazilian Portuguese patterns for the XML loader; ResourceBundle picks this class for the pt_BR
 * locale, and a plain Portuguese locale without the country would not reach it.
 */
package com.brinera.utility.xml;

import java.util.ListResourceBundle;

public class HssResources_pt_BR
	extends ListResourceBundle
{
	private static final Object[][] contents =
		{
			{"XMLTitle", 					"Carregador de Configuração XML"},			
			{"3000", 						"{0}: {1} não contém campo {2}"},			
			{"3001", 						"{0}: Erro interno no método {1} em {2}"},			
			{"3002", 						"{0}: Erro ao adicionar {1} a {2}"},			
			{"3003", 						"{0}: Objeto inválido {1} especificado no documento"},			
			{"3004", 						"{0}: Classe {1} não tem um construtor padrão ({2})"},			
			{"XMLSetProperty", 			"{0}: Configuração {1} = {2}"},			
			{"XMLAddObject", 				"{0}: Adicionando {1} a {2}"},			
			{"XMLCreateObject", 			"{0}: Criando objeto {1} ({2})"},			
			{"XMLSetUserProperty", 	"{0}: Configuração {1}({2}) = {3}"},
		};

	/**
	 * A lookup returns the raw pattern; the {n} placeholders are only filled when it is passed
	 * through MessageFormat.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
