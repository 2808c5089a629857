package com.elmedor;

import java.util.List;

public interface GenericTypeDeclaration extends DeclarationElement {
    List getTypeParameters();
}
