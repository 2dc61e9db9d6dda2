/*
 * Spanish messages for the XML configuration loader, picked by ResourceBundle.getBundle for
 * locales whose language code is es.
 */
package com.brinera.utility.xml;

import java.util.ListResourceBundle;

public class HssResources_es extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }
    /**
     * Every key used by the parser appears here, so getString for this locale finds each one
     * without falling back to the base English text. XMLCreateObject receives the prefix, the
     * element name and the class name, so element SecurityManager with class
     * com.brinera.utility.security.HssSecurityManager prints "P: Creando objeto SecurityManager
     * (com.brinera.utility.security.HssSecurityManager)".
     */
    private static final Object[][] contents =
            {
                {
                    "XMLTitle",
				"Cargador de configuración XML",
                },
                {
                    "3000",
                    "{0}: {1} no contiene el campo {2}",
                },
                {
                    "3001",
                    "{0}: Error interno en método {1} en {2}",
                },
                {
                    "3002",
                    "{0}: Error al agregar {1} a {2}",
                },
                {
                    "3003",
				"{0}: Objeto no válido {1} especificado en documento",
                },
                {
                    "3004",
				"{0}: La clase {1} no tiene un constructor predeterminado ({2})",
                },
                {
                    "XMLSetProperty",
                    "{0}: Configurando {1} = {2}",
                },
                {
                    "XMLAddObject",
                    "{0}: Agregando {1} a {2}",
                },
                {
                    "XMLCreateObject",
                    "{0}: Creando objeto {1} ({2})",
                },
                {
                    "XMLSetUserProperty",
                    "{0}: Configurando {1}({2}) = {3}",
                },
            };
}
